/*
 * Outcome of a barcode operation: a success flag and a message, which default to false and empty
 * or are both set at once through create.
 */
package app.barcode.result;

public class Result {
    public Boolean success;
    public String message;
    public Result() {
        this.success = false;
        this.message = "";
    }
    public static Result create(boolean success, String message) {
        Result result = new Result();
        result.success = success;
        result.message = message;
        return result;
    }
}
