/*
 * Serializable type with no fields or methods, so instances hold no data.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class ShopOrderBean implements Serializable {
}
