/*
 * Error body returned by the community service; toString leaves out info when it is null.
 */
package nl.ixrivik.xcc.openid.model;

public class ErrorResponse {
    public int errorCode;

    public String message;
    public String info;

    @Override
    public String toString() {
        return "ErrorResponse [errorCode=" + errorCode + ", message=" + message + (info != null ? ", info=" + info : "") + "]";
    }
}
