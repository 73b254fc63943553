/*
 * Serializable type with no fields of its own, so instances carry no data.
 */
package com.norviza.clubprogram.view.my.model;

import java.io.Serializable;

public class InviteRecordData implements Serializable {
}
