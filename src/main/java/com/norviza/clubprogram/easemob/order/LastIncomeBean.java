/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.norviza.clubprogram.easemob.order;

import java.io.Serializable;

public class LastIncomeBean implements Serializable {
}
