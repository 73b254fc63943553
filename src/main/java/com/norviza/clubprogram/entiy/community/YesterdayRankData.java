/*
 * Empty Serializable type with no fields, so it carries only its type.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class YesterdayRankData implements Serializable {
}
