/*
 * Stand-in for MediaPipe's landmark protocol buffers (MediaPipe is not served): a normalised
 * landmark (x, y, z, visibility) and a list of them, read from and written to the protocol
 * buffer wire format (landmark list field 1; landmark fields 1-4 as 32-bit floats) with
 * protobuf-javalite's coded streams.
 */
package com.google.mediapipe.formats.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Landmarks here are plain objects made with public constructors, where MediaPipe's generated
 * protocol buffer classes are built through builders. When written, every landmark here carries
 * all four floats, even those that are zero. The generated proto2 code writes only the fields that
 * were set.
 */
public final class LandmarkProto {
    private LandmarkProto() {
    }

    public static final class NormalizedLandmark {
        private final float x;
        private final float y;
        private final float z;
        private final float visibility;

        public NormalizedLandmark(float x, float y, float z, float visibility) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.visibility = visibility;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }

        public float getVisibility() {
            return visibility;
        }

        void writeTo(CodedOutputStream out) throws IOException {
            out.writeFloat(1, x);
            out.writeFloat(2, y);
            out.writeFloat(3, z);
            out.writeFloat(4, visibility);
        }

        int size() {
            return CodedOutputStream.computeFloatSize(1, x) + CodedOutputStream.computeFloatSize(2, y)
                    + CodedOutputStream.computeFloatSize(3, z) + CodedOutputStream.computeFloatSize(4, visibility);
        }

        static NormalizedLandmark parse(CodedInputStream in) throws IOException {
            float x = 0, y = 0, z = 0, v = 0;
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1: x = in.readFloat(); break;
                    case 2: y = in.readFloat(); break;
                    case 3: z = in.readFloat(); break;
                    case 4: v = in.readFloat(); break;
                    default: in.skipField(tag);
                }
            }
            return new NormalizedLandmark(x, y, z, v);
        }
    }

    public static final class NormalizedLandmarkList {
        private final List<NormalizedLandmark> landmark;

        public NormalizedLandmarkList(List<NormalizedLandmark> landmark) {
            this.landmark = Collections.unmodifiableList(new ArrayList<>(landmark));
        }

        public int getLandmarkCount() {
            return landmark.size();
        }

        public NormalizedLandmark getLandmark(int index) {
            return landmark.get(index);
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                for (NormalizedLandmark l : landmark) {
                    out.writeTag(1, 2);
                    out.writeUInt32NoTag(l.size());
                    l.writeTo(out);
                }
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public static NormalizedLandmarkList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                List<NormalizedLandmark> list = new ArrayList<>();
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if (tag == ((1 << 3) | 2)) {
                        int limit = in.pushLimit(in.readRawVarint32());
                        list.add(NormalizedLandmark.parse(in));
                        in.popLimit(limit);
                    } else {
                        in.skipField(tag);
                    }
                }
                return new NormalizedLandmarkList(list);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }
    }
}
