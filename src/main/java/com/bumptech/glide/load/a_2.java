/*
 * Asks a list of ImageHeaderParser instances in order for an image type or an orientation, and
 * returns the first answer that is not the unknown value (UNKNOWN or -1). The two stream methods
 * mark the stream once and reset it after each parser, so every parser reads from the same start.
 * The ByteBuffer method hands the same buffer to each parser in turn, and a null stream or buffer
 * returns the unknown value at once.
 */
package com.bumptech.glide.load;

import g3.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import m3.v_2;

public final class a_2 {

  public static ImageHeaderParser.ImageType b(b_2 arrayPool, InputStream is, List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Every parser attempt depends on mark and reset, so a stream lacking them is wrapped in
        // v_2 with the array pool.
        if (!is.markSupported()) {
            is = new v_2(is, arrayPool);
        }

        // Read limit of 5*1024*1024 = 5,242,880 bytes; by the InputStream contract, reset may fail
        // if a parser reads past it.
        is.mark(5*1024*1024); // 5mb

        for (int i = 0; i < parsers.size(); i++) {
            ImageHeaderParser parser = parsers.get(i);
            //noinspection TryFinallyCanBeTryWithResources
            try {
                ImageHeaderParser.ImageType type = parser.d(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Runs even when the parser throws, so the stream is back at the mark before the
                // next parser starts or before the exception leaves.
                is.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
  
  public static int a(b_2 arrayPool, InputStream is, List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new v_2(is, arrayPool);
        }

        is.mark(5*1024*1024); // 5mb

        for (int i = 0; i < parsers.size(); i++) {
            ImageHeaderParser parser = parsers.get(i);
            //noinspection TryFinallyCanBeTryWithResources
            try {
                int orientation = parser.c(is,arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }

        return -1;
    }
  
  public static ImageHeaderParser.ImageType c(
      List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
   
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = parser.a(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
    
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
