package com.belvavia.zjh;

public final class R {
}
