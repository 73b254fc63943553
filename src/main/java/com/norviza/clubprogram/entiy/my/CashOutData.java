/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class CashOutData implements Serializable {
}
