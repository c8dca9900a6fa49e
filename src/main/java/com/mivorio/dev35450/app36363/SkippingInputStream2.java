package com.mivorio.dev35450.app36363;

/**
 * Stream whose skip keeps going until n bytes are skipped or the stream ends.
 */
final class SkippingInputStream2 extends java.io.FilterInputStream {
    public SkippingInputStream2(final java.io.InputStream in) {
        super(in);
    }

    @Override
    public final long skip(final long n) throws java.io.IOException {
        long skipped;
        long totalSkipped;
        // For example, with n = 10, an inner skip of 4, then 0, then a byte read, the running
        // total becomes 4 and then 5, and the loop goes on.
        for (skipped = 0L, totalSkipped = 0L; totalSkipped < n; totalSkipped += skipped) {
            skipped = super.in.skip(n - totalSkipped);
            if (skipped != 0L) {
                continue;
            }
            // The wrapped stream skipped nothing; read one byte to detect the end.
            if (this.read() < 0) {
                // Fewer than n bytes are returned only when the stream has ended.
                return totalSkipped;
            }
            skipped = 1L;
        }
        return totalSkipped;
    }
}
