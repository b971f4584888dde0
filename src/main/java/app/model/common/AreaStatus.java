/*
 * Area states 0 to 4, each mapped by Gson through its digit string, with the same number kept in
 * value for code that needs an int.
 */
package app.model.common;

import com.google.gson.annotations.SerializedName;

public enum AreaStatus {
    /**
     * Gson matches the JSON text to these names, so "2" (or the number 2) reads as Completed and
     * an unlisted value reads as null.
     */
    @SerializedName("0")
    NotStarted(0),

    @SerializedName("1")
    Started(1),

    @SerializedName("2")
    Completed(2),

    @SerializedName("3")
    Cancelled(3),

    @SerializedName("4")
    ProblemRecount(4);

    public final int value;

    AreaStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
