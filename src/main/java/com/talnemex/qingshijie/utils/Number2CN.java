/*
 * Spells an amount of money in Chinese uppercase numerals. number2CNMontrayUnit rounds to cents,
 * splits the amount into yuan, jiao and fen, and hands the yuan part to integerToCN. integerToCN
 * splits it into four-digit groups and joins them with SECTIONS units, and sectionToCN spells each
 * group with DIGITS and UNITS. Both integer helpers write a single 零 for any run of zeros between
 * non-zero digits.
 */
package com.talnemex.qingshijie.utils;

import java.math.BigDecimal;

/**
 * 金额转中文大写，例如 1234.5 为 "壹仟贰佰叁拾肆元伍角整"，9000 为 "玖仟元整"。
 */
public class Number2CN {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    /**
     * One entry per four-digit group, so the integer part is spelled up to four groups only.
     */
    private static final String[] SECTIONS = {"", "万", "亿", "兆"};

    public static String number2CNMontrayUnit(BigDecimal money) {
        // Rounds half up to cents: 1.005 becomes 1.01, and 0.004 becomes 0.00, which yields "零元整".
        BigDecimal value = money.setScale(2, BigDecimal.ROUND_HALF_UP);
        if (value.signum() == 0) {
            return "零元整";
        }
        // Digits come from the absolute value, and the sign is written separately as 负.
        long cents = value.abs().movePointRight(2).longValue();
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);

        StringBuilder sb = new StringBuilder();
        if (value.signum() < 0) {
            sb.append("负");
        }
        if (yuan > 0) {
            sb.append(integerToCN(yuan)).append("元");
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        }
        if (fen > 0) {
            // A 零 is needed only between yuan and fen: 1.05 gives "壹元零伍分", while 0.05 gives just
            // "伍分".
            if (jiao == 0 && yuan > 0) {
                sb.append("零");
            }
            sb.append(DIGITS[fen]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }

    /**
     * 按万、亿分节，节内零和节间零只读一次，例如 100000001 为 "壹亿零壹"
     */
    private static String integerToCN(long number) {
        int count = 0;
        int[] parts = new int[SECTIONS.length];
        // Groups are stored lowest first, so 123456789 gives parts {6789, 2345, 1}.
        while (number > 0 && count < parts.length) {
            parts[count++] = (int) (number % 10000);
            number /= 10000;
        }
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int s = count - 1; s >= 0; s--) {
            int part = parts[s];
            if (part == 0) {
                // A zero group asks for a 零 only when something has already been written, so
                // leading zero groups never do.
                zero = sb.length() > 0;
                continue;
            }
            // A group under 1000 starts with zeros, so it also needs a 零: 10500 gives parts {500,
            // 1} and "壹万零伍佰".
            if (sb.length() > 0 && (zero || part < 1000)) {
                sb.append("零");
            }
            zero = false;
            sb.append(sectionToCN(part)).append(SECTIONS[s]);
        }
        return sb.toString();
    }

    private static String sectionToCN(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        int unit = 1000;
        // unit walks 1000, 100, 10 and 1 while i indexes UNITS from 仟 down to the empty unit.
        for (int i = 3; i >= 0; i--, unit /= 10) {
            int digit = part / unit % 10;
            if (digit == 0) {
                // Leading zeros never set the flag, and trailing zeros are never followed by a
                // digit. So 1010 gives "壹仟零壹拾" and 1000 gives "壹仟".
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append("零");
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
