/*
 * RSA helpers: getPublicKey rebuilds a key from Base64 X.509 text, and the two public methods
 * encrypt or decrypt UTF-8 text with that key. Any exception is caught and turned into a null
 * result.
 */
package cc.pet.lib.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA（RSA/ECB/PKCS1Padding）与服务器通信：公钥为 Base64 的 X.509 编码，可带换行；
 * 密文为不换行的 Base64。出错时返回 null。
 */
public class RxEncryptTool {
    private static final String RSA = "RSA/ECB/PKCS1Padding";

    /**
     * 用公钥加密（手机号、密码），服务器用私钥解密
     */
    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey));
            // PKCS1 padding caps the plaintext at the key size minus 11 bytes, for example 245
            // bytes for a 2048-bit key; longer input throws, and the method returns null.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 用公钥解密服务器以私钥加密的数据
     */
    public static String decryptedToStrByPublicKey(String data, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, getPublicKey(publicKey));
            // Whitespace is stripped from the ciphertext so that wrapped Base64 also decodes.
            return new String(cipher.doFinal(Base64.decode(data.replaceAll("\\s", ""), Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static PublicKey getPublicKey(String key) throws Exception {
        // Stripping whitespace lets key text split across lines decode as one block.
        byte[] encoded = Base64.decode(key.replaceAll("\\s", ""), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
