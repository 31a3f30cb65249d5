/*
 * Static arithmetic and string-building helpers, each standalone and holding no state, that pass
 * their inputs straight to float or int arithmetic, StringBuilder appends or a drawable's
 * intrinsic size. Several builder methods append to a StringBuilder the caller owns, so they
 * change it as well as returning its text.
 */
package app.compat;

import android.content.Context;
import android.net.Uri;

import com.welrovan.os14.launcher.otherappscreateshortcut.FixedScaleDrawable;

import java.util.ArrayList;

public abstract class MathStringUtils {

    public static float scaleDivideAdd(float value, float scale, float divisor, float addend) {
        // Multiplication and division run left to right before the add: value 10, scale 3, divisor
        // 2, addend 1 gives 30 / 2 + 1 = 16; a zero float divisor yields infinity or NaN rather
        // than an exception.
        return value * scale / divisor + addend;
    }

    public static float subtractProductDivide(float value, float scale, float total, float divisor) {
        // Example: value 2, scale 3, total 10, divisor 2 gives (10 - 6) / 2 = 2.
        return (total - value * scale) / divisor;
    }

    public static float diffDivideAdd(float value, float subtrahend, float divisor, float addend) {
        return (value - subtrahend) / divisor + addend;
    }

    public static float multiplyThenAdd(float value, float factor, float scale, float addend) {
        return value * factor * scale + addend;
    }

    public static float multiplyAddSum(float value, float factor, float addend1, float addend2) {
        return value * factor + addend1 + addend2;
    }

    public static int diffDivideAddInt(int value, int subtrahend, int divisor, int addend) {
        // Integer division truncates toward zero, so value 7, subtrahend 2, divisor 2, addend 1
        // gives 5 / 2 + 1 = 3; a divisor of 0 throws ArithmeticException.
        return (value - subtrahend) / divisor + addend;
    }

    public static int drawableHeight(FixedScaleDrawable fixedScaleDrawable) {
        return fixedScaleDrawable.getIntrinsicHeight();
    }

    public static Object getFromEnd(int index, ArrayList list) {
        // The index counts back from the end, so 1 returns the last element; 0, or a value above
        // the size, falls outside the list and throws IndexOutOfBoundsException.
        return list.get(list.size() - index);
    }

    public static String concatIntString(int integer, String string) {
        return integer + string;
    }

    public static String concatIntStrings(int integer, String string1, String string2) {
        // The output order differs from the parameter order: (5, "a", "b") yields "a5b".
        return new StringBuilder(string1).append(integer).append(string2).toString();
    }

    public static String appendPackageName(Context context, StringBuilder stringBuilder, String string) {
        // Appends to the caller's builder, so the returned text also holds whatever the builder
        // already contained, and the builder keeps the additions.
        stringBuilder.append(context.getPackageName());
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    public static String appendUri(Uri uri, String string) {
        return new StringBuilder(string).append(uri).toString();
    }

    public static String concatStringInt(String string, int integer) {
        return new StringBuilder(string).append(integer).toString();
    }

    public static String concatTwo(String string1, String string2) {
        return string1 + string2;
    }

    public static String concatThree(String string1, String string2, String string3) {
        return new StringBuilder(string1).append(string2).append(string3).toString();
    }

    public static String concatFive(String string1, String string2, String string3, String string4, String string5) {
        return new StringBuilder(string1).append(string2).append(string3).append(string4).append(string5).toString();
    }

    public static String appendFloatString(StringBuilder stringBuilder, float value, String string) {
        stringBuilder.append(value);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    public static String appendIntString(StringBuilder stringBuilder, int integer, String string) {
        stringBuilder.append(integer);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    public static String appendLongString(StringBuilder stringBuilder, String string, long longValue) {
        // The long is appended before the string even though it is passed last: ("x", 7) on an
        // empty builder yields "7x".
        stringBuilder.append(longValue);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilderIntStrings(int integer, String string1, String string2) {
        return new StringBuilder(string1).append(integer).append(string2);
    }

    public static StringBuilder newBuilderString(String string) {
        return new StringBuilder().append(string);
    }

    public static StringBuilder newBuilderLongString(String string1, long longValue, String string2) {
        return new StringBuilder(string1).append(longValue).append(string2);
    }

    public static StringBuilder newBuilderTwoStrings(String string1, String string2) {
        return new StringBuilder().append(string1).append(string2);
    }

    public static void appendThreeStrings(StringBuilder stringBuilder, String string1, String string2, String string3) {
        stringBuilder.append(string1);
        stringBuilder.append(string2);
        stringBuilder.append(string3);
    }

    public static float diffMultiplyAdd(float value, float subtrahend, float multiplier, float addend) {
        return (value - subtrahend) * multiplier + addend;
    }

    public static int drawableWidth(FixedScaleDrawable fixedScaleDrawable) {
        return fixedScaleDrawable.getIntrinsicWidth();
    }

    public static String joinThree(String string1, String string2, String string3) {
        return string1 + string2 + string3;
    }

    public static float offsetMinusScaled(float base, float scale, float divisor, float total) {
        // Example: base 4, scale 3, divisor 2, total 10 gives 10 - 12 / 2 = 4.
        return total - base * scale / divisor;
    }
}
