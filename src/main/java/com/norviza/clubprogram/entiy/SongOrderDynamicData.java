package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SongOrderDynamicData implements Serializable {
}
