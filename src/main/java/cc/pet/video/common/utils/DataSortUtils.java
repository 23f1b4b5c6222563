/*
 * Sorts lists in place in two ways: three bubble sorts for Integer, Long and numeric-string lists,
 * and two reflection-based sorts that order objects by a named field. getMethodSortList hands the
 * field name and direction to AnyProperComparator. That comparator picks a branch by the field's
 * declared type and calls its getter. fieldSortList instead reads the raw field through
 * getProperty and compares the toString text. In AnyProperComparator, caught reflection exceptions
 * are printed and the pair compares as equal.
 */
package cc.pet.video.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类信息  列表排序工具
 */
public class DataSortUtils {
    public DataSortUtils() {
    }
    /**
     * 冒泡排序。
     *
     * @param list 待排序集合
     */
    public static void sortToInt(List<Integer> list) {
        // Each pass i moves the largest of the first size-i elements to index size-1-i, so n
        // elements need n-1 passes; e.g. [3,1,2] becomes [1,2,3] after pass 0. Swapping only on
        // strictly greater keeps equal elements in order, lists of size 0 or 1 skip the loop, and
        // a null element throws NullPointerException.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 1; j < list.size() - i; j++) {
                if (list.get(j - 1).compareTo(list.get(j)) > 0) {
                    Integer tmp = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, tmp);
                }
            }
        }
    }

    /**
     * Same pass structure and stability as sortToInt, applied to Long values.
     */
    public static void sortToLong(List<Long> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 1; j < list.size() - i; j++) {
                if (list.get(j - 1).compareTo(list.get(j)) > 0) {
                    Long tmp = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, tmp);
                }
            }
        }
    }

    /**
     * Each string is parsed to int before comparing, so "10" sorts after "9", unlike lexical
     * order. A null, non-numeric or out-of-int-range element throws NumberFormatException.
     */
    public static void sortToStr(List<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 1; j < list.size() - i; j++) {
                if (Integer.valueOf(Integer.parseInt(list.get(j - 1))).compareTo(Integer.valueOf(Integer.parseInt(list.get(j)))) > 0) {
                    String tmp = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, tmp);
                }
            }
        }
    }

    /**
     * 根据集合元素的属性（通过其 getter）排序
     *
     * @param list       集合实体
     * @param properName 属性名
     */
    public static <T> void getMethodSortList(List<T> list, String properName, boolean Sequence) {
        // Collections.sort is a stable merge sort, so elements the comparator calls equal keep
        // their relative order; this includes unsupported field types and caught reflection
        // failures.
        Collections.sort(list, new AnyProperComparator(properName, Sequence));
    }

    /**
     * Reads the field type from the class of obj1 and the value through a getter named "get" plus
     * the capitalised name, or "is" for booleans; e.g. "age" gives getAge. flag true sorts
     * ascending, and false swaps the operands.
     */
    private static class AnyProperComparator<T> implements Comparator<T> {
        /**
         * 需要排序的属性名
         */
        private String properName;
        /**
         * 是否升序排序（true 为升序，false 为降序）
         */
        private boolean flag;
        //构造函数
        public AnyProperComparator(String properName, boolean flag) {
            this.properName = properName;
            this.flag = flag;
        }
        public void setProperName(String properName) {
            this.properName = properName;
        }
        public String getProperName() {
            return properName;
        }
        public boolean isFlag() {
            return flag;
        }
        public void setFlag(boolean flag) {
            this.flag = flag;
        }
        @Override
        public int compare(T obj1, T obj2) {
            // stat holds int results for the String and int branches, while distinctness carries
            // every branch's result; only the sign of distinctness is returned.
            int stat = 0;
            double distinctness = 0.0;
            // method1 is resolved on the class of obj1 and then invoked on obj2 as well; if obj2
            // isn't an instance of that class, invoke throws IllegalArgumentException, which is
            // caught and the pair compares as equal.
            Class<?> c = obj1.getClass();
            try {
                // getDeclaredField sees only fields declared directly on this class, not inherited
                // ones; a missing name throws NoSuchFieldException, which is caught so the pair
                // compares as equal.
                Field properField = c.getDeclaredField(properName);
                // Branching on the simple type name sends boxed and primitive forms, such as
                // Integer and int, down the same path.
                String typeName = properField.getType().getSimpleName();
                //如果是String类型则比较
                if("String".equals(typeName)) {

                    Method method1 = c.getMethod("get" + properName.substring(0,1).toUpperCase()
                            + properName.substring(1)); //获得属性名
                    String str1 = (String)method1.invoke(obj1);
                    String str2 = (String)method1.invoke(obj2);
                    // Descending order just swaps the operands; a null string from the getter
                    // makes compareTo throw NullPointerException, which is not caught.
                    if(flag) { //根据 flag 确定是升序还是降序
                        stat = str1.compareTo(str2);
                        distinctness = stat; //获得比较结果
                    }else {
                        stat = str2.compareTo(str1);
                        distinctness = stat; //获得比较结果
                    }
                }
                //如果是(Integer、int)类型则比较
                else if("Integer".equals(typeName) || "int".equals(typeName)){
                    Method method1 = c.getMethod("get" + properName.substring(0,1).toUpperCase()
                            + properName.substring(1)); //获得属性名
                    // Integer.compare avoids the overflow that subtracting two ints could cause;
                    // the cast unboxes, so a null Integer throws NullPointerException, which is
                    // not caught.
                    if(!flag) {
                        int int1 = (int)method1.invoke(obj2);
                        int int2 = (int)method1.invoke(obj1);
                        stat = Integer.compare(int1, int2);
                        distinctness = stat; //获得比较结果
                    }else {
                        int int1 = (int)method1.invoke(obj1);
                        int int2 = (int)method1.invoke(obj2);
                        stat = Integer.compare(int1, int2);
                        distinctness = stat; //获得比较结果
                    }
                }
                //如果是(Double、double)类型则比较
                else if("Double".equals(typeName) || "double".equals(typeName)){
                    Method method1 = c.getMethod("get" + properName.substring(0,1).toUpperCase()
                            + properName.substring(1)); //获得属性名
                    if(!flag) {
                        double double1 = (double)method1.invoke(obj2);
                        double double2 = (double)method1.invoke(obj1);
                        // The difference is computed in double and only its sign is used; e.g. 2.5
                        // and 1.0 give 1.5, which maps to 1 below. A NaN difference fails both
                        // sign tests, so it compares as equal.
                        distinctness = double1 - double2; //获得比较结果
                    }else {
                        double double1 = (double)method1.invoke(obj1);
                        double double2 = (double)method1.invoke(obj2);
                        distinctness = double1 - double2; //获得比较结果
                    }
                }
                //如果是(Float、float)类型则比较
                else if("Float".equals(typeName) || "float".equals(typeName)) {
                    Method method1 = c.getMethod("get" + properName.substring(0,1).toUpperCase()
                            + properName.substring(1)); //获得属性名
                    if(!flag) {
                        float float1 = (float)method1.invoke(obj2);
                        float float2 = (float)method1.invoke(obj1);
                        // The float difference is widened to double; only its sign matters, as in
                        // the double branch.
                        distinctness = float1 - float2; //获得比较结果
                    }else {
                        float float1 = (float)method1.invoke(obj1);
                        float float2 = (float)method1.invoke(obj2);
                        distinctness = float1 - float2; //获得比较结果
                    }
                }
                //如果是(Boolean、boolean)类型则比较
                else if("Boolean".equals(typeName) || "boolean".equals(typeName)){
                    // Boolean getters are looked up with the "is" prefix, so a boolean field whose
                    // getter is named get… throws NoSuchMethodException and the pair compares as
                    // equal.
                    Method method1 = c.getMethod("is" + properName.substring(0,1).toUpperCase()
                            + properName.substring(1)); //获得属性名
                    // true maps to 1 and false to 0, so ascending order puts false before true.
                    int stat1 = 0;
                    int stat2 = 0;
                    if((boolean)method1.invoke(obj1))stat1 = 1;
                    if((boolean)method1.invoke(obj2))stat2 = 1;

                    if(!flag) {
                        distinctness = stat2 - stat1; //获得比较结果
                    }else {
                        distinctness = stat1 - stat2; //获得比较结果
                    }
                }
                //现在排序只支持数据类型、布尔类型和String类型；其它类型的两项视为相等
                else {
                    // This runs on every comparison of an unsupported type, so one sort prints the
                    // message many times.
                    System.out.println("属性排序只支持数据类型和布尔类型、String类型，其它类型暂不支持。");
                    distinctness = 0;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // Collapsing to -1, 0 or 1 keeps fractional differences intact; e.g. casting 0.2 to
            // int would give 0, but here it returns 1.
            if(distinctness > 0.0) return 1;
            if(distinctness < 0.0) return -1;

            return 0;
        }
    }


    /**
     * 利用集合元素的属性进行排序
     *
     * @param list 需要排序的集合
     * @param fieldName   属性名
     * @param isPositive   是否是升序
     */
    public static <T> void fieldSortList(List<T> list, final String fieldName, final boolean isPositive) {
        // Compares the toString text of the fields, so numbers sort lexically, e.g. 10 before 9
        // when ascending. A missing field or null value makes getProperty return null, and
        // toString then throws NullPointerException.
        Collections.sort(list, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                String one = getProperty(obj1, fieldName).toString();
                String two = getProperty(obj2, fieldName).toString();
                return isPositive ? one.compareTo(two) : two.compareTo(one);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T getProperty(T entity, String fieldName) {
        Object resultValue = null;
        Field[] fields = entity.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (fieldName.equals(field.getName())) {
                Field.setAccessible(fields, true);
                try {
                    resultValue = field.get(entity);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return (T) resultValue;
    }


}
