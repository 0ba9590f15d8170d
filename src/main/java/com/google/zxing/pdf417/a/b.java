package com.google.zxing.pdf417.a;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * The result of a.detect: the searched matrix and the vertices of each PDF417 code found in it.
 * It is ZXing's PDF417DetectorResult under this name (that class is final, so it cannot be
 * extended).
 */
public final class b {

    private final BitMatrix bits;
    private final List<ResultPoint[]> points;

    public b(BitMatrix bits, List<ResultPoint[]> points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
