// Stand-in for the shaded okhttp3.MediaType; wraps the real one.
package ext.okhttp3;

public final class MediaType {

    final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse */
    public static MediaType a(String string) {
        return new MediaType(okhttp3.MediaType.parse(string));
    }
}
