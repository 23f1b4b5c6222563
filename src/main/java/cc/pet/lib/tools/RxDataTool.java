/*
 * Null-safe checks for strings, collections and phone numbers.
 */
package cc.pet.lib.tools;

import java.util.Collection;

public class RxDataTool {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isNullString(String str) {
        // A whitespace-only string counts as empty, so " \t" gives true.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isPhoneNum(String str) {
        // matches requires the whole string to fit, so "12345678901" fails on its second digit and
        // surrounding spaces fail too.
        return str != null && str.matches("1[3-9]\\d{9}");
    }
}
