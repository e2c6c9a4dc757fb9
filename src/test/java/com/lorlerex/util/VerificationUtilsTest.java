/*
 * Pins the input checks of VerificationUtils and the Turkish-to-English letter mapping of
 * StringUtils with pairs of passing and failing samples. Most failing samples differ from a
 * passing value by one digit, by their length or by their first digit.
 */
package com.lorlerex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;

import org.junit.Test;

public class VerificationUtilsTest {

    @Test
    public void creditCardNumbersPassOnlyTheLuhnCheck() {
        // A worked Luhn example: in 4111111111111111, doubling every second digit from the right
        // gives 8 from the leading 4 plus seven 2s, and the other eight 1s add 8. The sum is 30, a
        // multiple of 10, so it passes; ending in 2 makes the sum 31, which fails.
        assertTrue(VerificationUtils.isValidCreditCard("4111111111111111"));
        assertTrue(VerificationUtils.isValidCreditCard("5555555555554444"));
        assertFalse(VerificationUtils.isValidCreditCard("4111111111111112"));
        assertFalse(VerificationUtils.isValidCreditCard("5555555555554443"));
    }

    @Test
    public void emailAddressesNeedAUserADomainAndATopLevelPart() {
        assertTrue(VerificationUtils.isValidEmailAddress("jane.doe@mail.example.com"));
        assertFalse(VerificationUtils.isValidEmailAddress("jane.doe@example"));
        assertFalse(VerificationUtils.isValidEmailAddress("jane doe@example.com"));
        assertFalse(VerificationUtils.isValidEmailAddress("@example.com"));
    }

    @Test
    public void numericValuesAllowOnlyDigitsAroundSpaces() {
        // Spaces at either end are accepted and a leading zero counts as a digit; null answers
        // false instead of throwing.
        assertTrue(VerificationUtils.isOnlyNumericValues(" 0123 "));
        assertFalse(VerificationUtils.isOnlyNumericValues("12a3"));
        assertFalse(VerificationUtils.isOnlyNumericValues(null));
    }

    @Test
    public void nationalIdsAreCheckedByTheirCheckDigits() {
        assertTrue(VerificationUtils.isValidTcNo("10000000146"));
        assertTrue(VerificationUtils.isValidTcNo("12345678950"));
        assertFalse(VerificationUtils.isValidTcNo("12345678951"));
        // This has the same digits as the valid 12345678950 except that it starts with 0, and it
        // is refused.
        assertFalse(VerificationUtils.isValidTcNo("02345678950"));
        assertFalse(VerificationUtils.isValidTcNo("1234567895"));

        assertTrue(VerificationUtils.validIRKNNo("1234567891"));
        assertFalse(VerificationUtils.validIRKNNo("1234567890"));
        assertFalse(VerificationUtils.validIRKNNo("1111111111"));
        assertFalse(VerificationUtils.validIRKNNo("123000789"));
    }

    @Test
    public void taxNumbersAreCheckedByTheirLastDigit() {
        assertTrue(VerificationUtils.validInvoiceNo("1234567890"));
        assertTrue(VerificationUtils.validInvoiceNo("9876543217"));
        assertFalse(VerificationUtils.validInvoiceNo("9876543218"));
        assertFalse(VerificationUtils.validInvoiceNo("987654321"));
    }

    @Test
    public void turkishLettersAreSpelledInEnglish() {
        assertEquals("ISTANBUL CESME", StringUtils.encodeEnglish(" istanbul çeşme ", true));
        // Equal lengths show that each Turkish letter maps to exactly one ASCII letter, so ü
        // becomes u and not a two-letter spelling.
        assertEquals("Gümüşhane".length(), StringUtils.encodeEnglish("Gümüşhane").length());
        assertEquals("Gumushane", StringUtils.encodeEnglish("Gümüşhane"));
        assertTrue(StringUtils.isNullOrEmpty(""));
    }
}
