/*
 * Checks IdCardValidator.validate on fixed 18-character numbers. It returns the string "true" for
 * a valid number, and otherwise a message for the rule that failed, which is compared here word
 * for word.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import util.IdCardValidator;

/** The checksum rule of 18-digit resident ID numbers, and the parts it rests on. */
public class IdCardValidatorTest {

    @Test
    public void acceptsValidNumbersWithEitherCaseOfX() {
        assertEquals("true", IdCardValidator.validate("11010519491231002X"));
        // A lower-case x is accepted as the check character as well as an upper-case X.
        assertEquals("true", IdCardValidator.validate("11010519491231002x"));
        assertEquals("true", IdCardValidator.validate("440308199901010012"));
    }

    @Test
    public void refusesAWrongCheckCharacterDateAreaOrShape() {
        // This differs from the last accepted number only in its final character, so the check
        // character alone makes it invalid.
        assertEquals("身份证无效，不是合法的身份证号码", IdCardValidator.validate("440308199901010015"));
        assertEquals("身份证出生日期无效", IdCardValidator.validate("110105194902300025"));
        assertEquals("身份证地区编码错误", IdCardValidator.validate("990105194912310025"));
        assertEquals("身份证号码前17位都应为数字", IdCardValidator.validate("1101051949123100AX"));
        assertEquals("身份证号码长度应该为18位", IdCardValidator.validate("11010519491231002"));
    }
}
