/*
 * Checks identifiers and text formats: card numbers, e-mail addresses, digit-only strings, two
 * national ID schemes and a ten-digit invoice number. Each public static method stands alone, with
 * no shared state and no required call order. The e-mail check routes through testRegex, which
 * needs a full-string match. The other methods parse digits one at a time and compare a computed
 * checksum with a check digit, returning false on a mismatch.
 */
package com.lorlerex.util.validationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationUtils {
    /**
     * <b>DESCRIPTION:</b> Validating credit card number
     */
    public static boolean isValidCreditCard(String x) {
        int i, n, k, s = 0, d = 0, b;
        n = x.length();
        // Walks from the rightmost digit; d flips 0/1 each step, so the rightmost digit is added
        // as is and every second digit to its left is doubled. A doubled value above 9 has its
        // digits summed, e.g. 7*2=14 becomes 4+1=5. For "18": 8 stays, 1 doubles to 2, the sum is
        // 10, so the result is true.
        for (i = n - 1; i >= 0; i--) {
            // A non-digit character throws NumberFormatException. An empty string skips the loop,
            // leaves s at 0 and returns true.
            k = Integer.parseInt(x.substring(i, i + 1));
            b = d;
            if (b != 0) {
                k = k * 2;
                if (k > 9)
                    k = k % 10 + 1;
            }
            s = s + k;
            b = d ^= 1;
        }
        if (s % 10 != 0)
            return false; // incorrect number
        else
            return true; // correct number
    }


    /**
     * <b>DESCRIPTION</b> Validating email address
     */
    public static boolean isValidEmailAddress(String email) {
        // The last label after the final dot must be at least two letters.
        String emailAddressVerificationRegex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return testRegex(emailAddressVerificationRegex, email);
    }

    /**
     * <b>DESCRIPTION</b> Testing regex according to the string pattern inserted
     */
    public static boolean testRegex(String patternString, String matcherString) {
        // The pattern is compiled on every call, and matches() requires the whole input to match,
        // not a substring.
        Pattern pattern = Pattern.compile(patternString);
        Matcher emailMatcher = pattern.matcher(matcherString);
        return emailMatcher.matches();
    }

    /**
     * Control Is Only Numeric Values
     *
     * @param value to control
     * @return true if value is only numeric
     */
    public static boolean isOnlyNumericValues(String value) {
        if (value == null) {
            return false;
        }
        // The string is trimmed first, and '*' accepts zero digits, so "" or "   " returns true.
        value = value.trim();
        Pattern p = Pattern.compile("^[0-9]*$");
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * <b>DESCRIPTION:</b> Validating Turkish National ID.
     *
     * @param TcNo,in String format, to be validated.
     * @return True in case of a valid TR national ID. False otherwise.
     */
    public static boolean isValidTcNo(String TcNo) {
        // Requires exactly 11 digits with a non-zero first digit, so each substring below parses
        // safely.
        if (TcNo == null || !TcNo.matches("^[1-9][0-9]{10}$"))
            return false;

        int tek = 0, cift = 0, sontoplam = 0, ilkon = 0, toplam = 0;
        int d1 = Integer.valueOf(TcNo.substring(0, 1)).intValue();
        int d2 = Integer.valueOf(TcNo.substring(1, 2)).intValue();
        int d3 = Integer.valueOf(TcNo.substring(2, 3)).intValue();
        int d4 = Integer.valueOf(TcNo.substring(3, 4)).intValue();
        int d5 = Integer.valueOf(TcNo.substring(4, 5)).intValue();
        int d6 = Integer.valueOf(TcNo.substring(5, 6)).intValue();
        int d7 = Integer.valueOf(TcNo.substring(6, 7)).intValue();
        int d8 = Integer.valueOf(TcNo.substring(7, 8)).intValue();
        int d9 = Integer.valueOf(TcNo.substring(8, 9)).intValue();
        int d10 = Integer.valueOf(TcNo.substring(9, 10)).intValue();
        int d11 = Integer.valueOf(TcNo.substring(10, 11)).intValue();

        // 1. 3. 5. 7. ve 9. hanelerin toplami
        tek = d1 + d3 + d5 + d7 + d9;

        // 2. 4. 6. ve 8. hanelerin toplami
        cift = d2 + d4 + d6 + d8;

        // Ilk on hanenin toplami
        sontoplam = d1 + d2 + d3 + d4 + d5 + d6 + d7 + d8 + d9 + d10;

        // The tenth digit must equal (7 * odd-position sum + 9 * even-position sum) mod 10.
        ilkon = (tek * 7 + cift * 9) % 10;
        // The eleventh digit must match both the sum of the first ten digits mod 10 and 8 *
        // odd-position sum mod 10.
        toplam = (tek * 8) % 10;

        // doğrulama
        if (sontoplam % 10 != d11) {
            return false;
        } else if (ilkon != d10) {
            return false;
        } else if (toplam != d11) {
            return false;
        } else {
            // Rejects numbers whose first ten digits are all the same when the eleventh digit is
            // 0.
            if (d1 == d2 && d1 == d3 && d1 == d4 && d1 == d5 && d1 == d6 && d1 == d7 && d1 == d8 && d1 == d9 && d1 == d10 && d11 == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * <b>DESCRIPTION:</b> Validating IR National ID.
     *
     * @param number, String format of the IR national ID.
     * @return True in case of a valid IR national ID. False otherwise.
     */
    public static boolean validIRKNNo(String number) {
        // Null input, non-digits and numbers too long for a long all throw and reach the catch,
        // which returns false.
        try {
            // numbers made of a single repeated digit are invalid
            if (number.equals("0000000000") || number.equals("1111111111") || number.equals("2222222222") || number.equals("3333333333")
                    || number.equals("4444444444") || number.equals("5555555555") || number.equals("6666666666") || number.equals("7777777777")
                    || number.equals("8888888888") || number.equals("9999999999"))
                return false;

            int iLen = number.length();
            if (iLen < 10)
                return false;

            if (Long.parseLong(number, 10) == 0)
                return false;

            // Prepending four zeros and cutting from index iLen-6 keeps the last ten characters,
            // so longer inputs are checked on their final ten digits.
            number = "0000" + number;
            number = number.substring(iLen - 6);

            // Digits at positions 4 to 6 must not all be zero.
            iLen = Integer.parseInt(number.substring(3, 6));
            if (iLen == 0)
                return false;

            iLen = Integer.parseInt(number.substring(9, 10), 10);

            int iC = 0;
            // Weights the first nine digits from 10 down to 2.
            for (int i = 0; i < 9; i++)
                iC += Integer.parseInt(number.substring(i, i + 1), 10) * (10 - i);

            iC %= 11;

            // A remainder below 2 must equal the check digit; otherwise the check digit is 11
            // minus the remainder, e.g. a weighted sum of 35 gives 35 % 11 = 2, so the check digit
            // must be 9.
            return (iC < 2 && iLen == iC) || (iC >= 2 && iLen == (11 - iC));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean validInvoiceNo(String invoiceNo) {
        boolean valid = false;

        if (invoiceNo != null) {
            if (invoiceNo.matches("^[0-9]{10}$")) {
                int[] baseValue = new int[9];
                int[] outpBaseValue = new int[9];
                int sum = 0;

                for (int i = 0; i < 9; i++) {
                    // Each of the first nine digits is shifted by 9-i mod 10, then weighted by
                    // 2^(9-i) mod 9.
                    baseValue[i] = (Integer.parseInt(java.lang.Character.toString(invoiceNo.charAt(i))) + (9 - i)) % 10;
                    outpBaseValue[i] = (baseValue[i] * (int) Math.pow(2, (9 - i))) % 9;

                    // A shifted value of 9 gives 0 mod 9, since powers of 2 are never divisible by
                    // 3; it is counted as 9 instead.
                    if (baseValue[i] != 0 && outpBaseValue[i] == 0) {
                        outpBaseValue[i] = 9;
                    }

                    sum += outpBaseValue[i];

                }

                int mod = sum % 10;

                // The check digit is whatever brings the sum up to a multiple of 10, e.g. a sum of
                // 37 needs 3, and a sum of 40 needs 0.
                mod = (mod == 0) ? 0 : 10 - mod;

                valid = mod == Integer.parseInt(java.lang.Character.toString(invoiceNo.charAt(9)));
            }
        }

        return valid;
    }
}
