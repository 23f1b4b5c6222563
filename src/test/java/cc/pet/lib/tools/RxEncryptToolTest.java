/*
 * Checks RxEncryptTool against a freshly generated 1024-bit RSA pair in both directions. Text
 * encrypted with the public key must decrypt with the private key under RSA/ECB/PKCS1Padding. Data
 * encrypted with the private key must decrypt with the public key. Input that does not decrypt
 * must give null.
 */
package cc.pet.lib.tools;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RxEncryptToolTest {

    @Test
    public void roundTripsWithTheServersKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        // the key literal in the app carries line breaks
        String wrappedKey = publicKey.substring(0, 64) + "\n" + publicKey.substring(64);

        // phone and password: the server decrypts with its private key
        String sent = RxEncryptTool.encryptByPublicKey("13800138000", wrappedKey);
        // The ciphertext comes back as single-line Base64.
        assertFalse(sent.contains("\n"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("13800138000", new String(cipher.doFinal(Base64.decode(sent, Base64.DEFAULT)), StandardCharsets.UTF_8));

        // what the server encrypted with its private key comes back with the public key
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String received = Base64.encodeToString(cipher.doFinal("13900139000".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals("13900139000", RxEncryptTool.decryptedToStrByPublicKey(received, wrappedKey));

        // For input that is not a ciphertext under this key, the tool returns null instead of
        // throwing.
        assertNull(RxEncryptTool.decryptedToStrByPublicKey("bm90IGEgY2lwaGVy", publicKey));
    }
}
