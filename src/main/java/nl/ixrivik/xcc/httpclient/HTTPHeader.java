/*
 * Constant header names shared by the request and builder classes when setting request headers.
 */
package nl.ixrivik.xcc.httpclient;

public interface HTTPHeader {

    public static final String ContentType = "Content-Type";
    public static final String ContentLength = "Content-Length";

    public static final String Accept = "Accept";
    public static final String Authorization = "Authorization";

}
