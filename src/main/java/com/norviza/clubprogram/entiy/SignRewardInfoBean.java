package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SignRewardInfoBean implements Serializable {
}
