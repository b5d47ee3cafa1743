/*
 * Checks that the generated Thrift model types survive TBinaryProtocol serialization and that
 * reading rejects incomplete input. write and read pair a byte-array stream with a binary
 * protocol. Each test encodes a struct to bytes, decodes them into a new instance, and compares
 * the two with the generated equals.
 */
package com.dortelor.core.model.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ThriftModelTest {

    private static byte[] write(TBase<?, ?> struct) throws TException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TIOStreamTransport transport = new TIOStreamTransport(out);
        struct.write(new TBinaryProtocol(transport));
        // Closing the transport closes the ByteArrayOutputStream, which keeps its buffer, so
        // toByteArray still returns every byte written.
        transport.close();
        return out.toByteArray();
    }

    /**
     * Fills the given instance in place and returns it, so a test passes an empty struct of the
     * type it expects to read.
     */
    private static <T extends TBase<?, ?>> T read(T struct, byte[] bytes) throws TException {
        struct.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes))));
        return struct;
    }

    private static Waypoint waypoint(long timestamp, int latitude, int longitude) {
        return new Waypoint(timestamp).setLocation(new GeoLocation(latitude, longitude)
                .setHorizontalAccuracy((short) 12).setProvider(LocationProvider.GPS));
    }

    @Test
    public void payloadWithTripRoundTrips() throws TException {
        // One round trip covers nesting: a trip with two waypoints, wrapped through unions as a
        // person property fact, exercises structs, lists, unions and enums together.
        Trip trip = new Trip("trip-1", 1000L, 9000L, DetectionTrigger.EXTERNAL, DetectionTrigger.SDK)
                .setTransportModeHint(TransportMode.BICYCLE);
        trip.addToWaypoints(waypoint(1000L, 5123456, 431234));
        trip.addToWaypoints(waypoint(5000L, 5123470, 431250));
        Data fact = new Data(new Pedigree(9, OS.ANDROID),
                DataUnit.person_property(new PersonProperty("user-1", PersonPropertyValue.trip(trip))));
        Payload payload = new Payload();
        payload.addToFacts(fact);

        Payload back = read(new Payload(), write(payload));

        assertEquals(payload, back);
    }

    @Test
    public void tripEventPropertyRoundTrips() throws TException {
        // Built through the union's waypoint factory, so only that field of the union is set.
        TripEventProperty property = TripEventProperty.waypoint(waypoint(2000L, 100, 200));

        TripEventProperty back = read(new TripEventProperty(), write(property));

        assertEquals(property, back);
    }

    @Test
    public void missingRequiredFieldIsRefused() throws TException {
        // The bytes of an empty CreatedEdge are read as a Waypoint. The test expects the read to
        // fail with TProtocolException because a field Waypoint requires is not there.
        byte[] empty = write(new CreatedEdge());

        assertThrows(TProtocolException.class, () -> read(new Waypoint(), empty));
    }
}
