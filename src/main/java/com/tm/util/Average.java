/*
 * Holds a sum and a count and prints both with their mean.
 */
package com.tm.util;

public class Average {
    public final int count;
    public final double sum;

    public Average() {
        this.sum = 0.0d;
        this.count = 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Average{");
        sb.append("sum=");
        sb.append(this.sum);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", avg=");
        // The mean is sum / count, and NaN is printed when count is not positive, so a zero count
        // never divides.
        double d = Double.NaN;
        if (this.count > 0) {
            d = this.sum / ((double) this.count);
        }
        sb.append(d);
        sb.append('}');
        return sb.toString();
    }
}
