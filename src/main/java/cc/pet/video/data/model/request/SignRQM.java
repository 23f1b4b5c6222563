/*
 * Base holding only the sign string, which starts null.
 */
package cc.pet.video.data.model.request;

public class SignRQM {
    public String sign;

    /**
     * Maps an unset sign to an empty string.
     */
    public String getSign() {
        return sign == null ? "" : sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
