/*
 * Builds Payload structs around single facts and moves thrift structs to and from files in thrift
 * binary encoding. serialize(TBase) finds the PersonPropertyValue union field that takes the
 * fact's class. It then stamps the fact with the stored user id and the current time and time
 * zone. getType and describe read that back from the first fact. The file methods are what
 * PayloadStore uses to keep one gzipped file per payload.
 */
package com.dortelor.sdk.modules.submission;

import android.location.Location;

import com.dortelor.core.model.thrift.Data;
import com.dortelor.core.model.thrift.DataUnit;
import com.dortelor.core.model.thrift.GeoLocation;
import com.dortelor.core.model.thrift.LocationProvider;
import com.dortelor.core.model.thrift.OS;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.Pedigree;
import com.dortelor.core.model.thrift.PersonProperty;
import com.dortelor.core.model.thrift.PersonPropertyValue;
import com.dortelor.core.model.thrift.Waypoint;
import com.dortelor.sdk.modules.authentication.AuthInfo;
import com.dortelor.sdk.modules.authentication.AuthInfoStore;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.IoUtils;
import com.dortelor.sdk.util.Optional;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

/**
 * Turns facts into the payloads the API takes, and thrift structs into files and back.
 */
public final class PayloadSerializer {
    private final Logger logger;
    private final AuthInfoStore authInfoStore;

    /**
     * The detection ids travel inside the facts themselves, so the id manager is not needed here.
     */
    public PayloadSerializer(Logger logger, AuthInfoStore authInfoStore,
                             DetectionIdManager detectionIdManager) {
        this.logger = logger;
        this.authInfoStore = authInfoStore;
    }

    /**
     * Wraps one fact as a payload of the stored user, with the current time and time zone as its
     * pedigree. The fact goes under the PersonPropertyValue field of its own struct type.
     */
    public final Payload serialize(TBase fact) {
        PersonPropertyValue value = null;
        // The union's metadata lists each field with its struct type. The fact goes under the
        // field whose struct class is exactly the fact's class, so a class that matches no field
        // leaves value null.
        for (Map.Entry<PersonPropertyValue._Fields, FieldMetaData> field : PersonPropertyValue.metaDataMap.entrySet()) {
            if (((StructMetaData) field.getValue().valueMetaData).structClass == fact.getClass()) {
                value = new PersonPropertyValue(field.getKey(), fact);
            }
        }
        // Without a stored user the person id stays unset, and writing the payload then fails.
        Optional<AuthInfo> authInfo = authInfoStore.load();
        String personId = authInfo.isPresent() ? authInfo.get().userId : null;
        long now = System.currentTimeMillis();
        // The pedigree time is in whole seconds, so a now of 1500000000123 gives 1500000000; the
        // int cast holds while the seconds stay below Integer.MAX_VALUE. The zone offset comes
        // from milliseconds divided by 60000, so 3600000 ms becomes 60.
        Pedigree pedigree = new Pedigree((int) (now / 1000), OS.ANDROID)
                // The offset is in minutes, daylight saving time included.
                .setTimezoneOffset((short) (TimeZone.getDefault().getOffset(now) / 60000));
        Payload payload = new Payload();
        // Each payload holds exactly one fact, which is why getType and describe look only at
        // index 0.
        payload.addToFacts(new Data(pedigree, DataUnit.person_property(new PersonProperty(personId, value))));
        return payload;
    }

    /**
     * @return the PersonPropertyValue field name of the payload's fact (e.g. "trip"), which is the
     * payload's type, or absent if it carries no person property
     */
    public final Optional<String> getType(Payload payload) {
        // An empty payload, or one whose first fact is a different kind of data unit, has no type.
        if (payload.getFactsSize() == 0 || !payload.getFacts().get(0).getDataunit().isSetPersonProperty()) {
            return Optional.absent();
        }
        // getSetField names the union member that holds the fact, the same member that serialize
        // chose.
        return Optional.of(payload.getFacts().get(0).getDataunit().getPersonProperty().getProperty()
                .getSetField().getFieldName());
    }

    /**
     * @return the payload's type, user and time, e.g. "trip of user 42 as of 1500000000"
     */
    public final Optional<String> describe(Payload payload) {
        Optional<String> type = getType(payload);
        if (type.isAbsent()) {
            return Optional.absent();
        }
        Data fact = payload.getFacts().get(0);
        // A trip with person id 42 and trueAsOfSecs 1500000000 gives the example above; an unset
        // person id prints as "null".
        return Optional.of(String.format("%s of user %s as of %d", type.get(),
                fact.getDataunit().getPersonProperty().getPersonId(), fact.getPedigree().getTrueAsOfSecs()));
    }

    /**
     * Coordinates are stored as integers of 1/100000 degree, so 51.23456 becomes 5123456; the
     * accuracy is kept in whole metres.
     */
    public final Waypoint toWaypoint(Location location) {
        // Rounding comes before the int cast, so 51.2345678 becomes 5123457. The accuracy is
        // truncated by the short cast, so 12.9 m becomes 12. The waypoint time is the fix's own
        // time in milliseconds.
        GeoLocation geoLocation = new GeoLocation()
                .setLatitude((int) Math.round(location.getLatitude() * 100000))
                .setLongitude((int) Math.round(location.getLongitude() * 100000))
                .setHorizontalAccuracy((short) location.getAccuracy())
                .setProvider(toProvider(location.getProvider()));
        return new Waypoint(location.getTime()).setLocation(geoLocation);
    }

    /**
     * Writes the struct to the file as thrift binary, gzipped if asked.
     *
     * @return true if the whole struct was written
     */
    public final boolean serialize(TBase object, File file, boolean gzip) {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // The stream is wrapped in place, so outputStream always names the outermost stream,
            // and closing it closes the whole chain.
            outputStream = new BufferedOutputStream(gzip ? new GZIPOutputStream(outputStream) : outputStream);
            object.write(new TBinaryProtocol(new TIOStreamTransport(outputStream)));
            // Closing flushes the buffer and writes the gzip trailer; a failure there loses data.
            outputStream.close();
            return true;
        } catch (IOException | TException e) {
            logger.error(e, "Couldn't write %s to %s", object.getClass().getSimpleName(), file);
            return false;
        } finally {
            // On failure this releases whatever stream was opened; after success the stream was
            // already closed in the try.
            IoUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Reads the struct in place from a file written by serialize without gzip.
     *
     * @return true if the whole struct was read
     */
    public final boolean deserialize(TBase object, File file) {
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            // The caller supplies an instance of the type that was written, and read fills its
            // fields in place.
            object.read(new TBinaryProtocol(new TIOStreamTransport(inputStream)));
            return true;
        } catch (IOException | TException e) {
            logger.error(e, "Couldn't read %s from %s", object.getClass().getSimpleName(), file);
            return false;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Location providers are matched by name ignoring case ("fused" is FUSED); any other name
     * is UNKNOWN.
     */
    private static LocationProvider toProvider(String name) {
        for (LocationProvider provider : LocationProvider.values()) {
            // equalsIgnoreCase is false for a null name, so a location without a provider gets
            // UNKNOWN.
            if (provider.name().equalsIgnoreCase(name)) {
                return provider;
            }
        }
        return LocationProvider.UNKNOWN;
    }
}
