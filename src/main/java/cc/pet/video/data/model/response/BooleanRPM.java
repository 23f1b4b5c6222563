/*
 * Wraps one numeric result and exposes it both as a raw value and as a yes/no flag.
 */
package cc.pet.video.data.model.response;

public class BooleanRPM {

    private long result;

    /**
     * True only when result equals exactly 1, so 0, 2 or -1 all give false; setResult takes an int
     * that widens into the long field.
     */
    public boolean getFlag(){
        return result==1;
    }

    public long getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
