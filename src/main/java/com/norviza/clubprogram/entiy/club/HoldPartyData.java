/*
 * Empty Serializable type with no fields, so it carries only its type.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class HoldPartyData implements Serializable {
}
