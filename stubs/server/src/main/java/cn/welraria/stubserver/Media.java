package cn.welraria.stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The files the app downloads, made here as small bytes: cover images (PNG in one colour per
 * name), voice clips (a short WAV tone), project profiles (the seed's JSON), the update package
 * (a zip). Videos are only an MP4 header: nothing here plays them.
 */
final class Media {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Media() {
    }

    static Object serve(Store st, String path) {
        String[] p = path.split("/");
        if (p.length == 3) {
            String kind = p[1], file = p[2];
            int dot = file.lastIndexOf('.');
            String name = dot < 0 ? file : file.substring(0, dot);
            switch (kind + (dot < 0 ? "" : file.substring(dot))) {
                case "image.png" -> {
                    return new StubServer.Reply("image/png", png(name));
                }
                case "video.mp4" -> {
                    if (st.projects.containsKey(name)) {
                        return new StubServer.Reply("video/mp4", video(name));
                    }
                }
                case "audio.wav" -> {
                    if (audioExists(st, name)) {
                        return new StubServer.Reply("audio/wav", audio(name));
                    }
                }
                case "profile.json" -> {
                    Store.Project pr = st.projects.get(name);
                    if (pr != null) {
                        return new StubServer.Reply("application/json;charset=UTF-8", profile(pr));
                    }
                }
                case "app.apk" -> {
                    if (st.seed.appVersions.stream().anyMatch(v -> name.equals("aifs-" + v.versionLabel))) {
                        return new StubServer.Reply("application/vnd.android.package-archive", apk(name));
                    }
                }
                default -> {
                }
            }
        }
        throw new StubServer.ApiError(404, 40400, "文件不存在");
    }

    private static boolean audioExists(Store st, String id) {
        String[] part = id.split("-");
        if (part.length != 3 || !st.projects.containsKey(part[0])) {
            return false;
        }
        List<String> clips = st.projects.get(part[0]).audio.get(part[1]);
        try {
            int n = Integer.parseInt(part[2]);
            return clips != null && n >= 1 && n <= clips.size();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static byte[] png(String name) {
        return CACHE.computeIfAbsent("png:" + name, k -> {
            BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 96; x++) {
                    img.setRGB(x, y, y < 8 ? 0xFFFFFF : rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** 0.3 s of a tone at 8 kHz, 8-bit mono, pitch by clip id. */
    static byte[] audio(String id) {
        return CACHE.computeIfAbsent("wav:" + id, k -> {
            int rate = 8000, n = rate * 3 / 10;
            double hz = 300 + Math.floorMod(id.hashCode(), 600);
            ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
            b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
            b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
            for (int i = 0; i < n; i++) {
                b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * hz * i / rate)));
            }
            return b.array();
        });
    }

    /** An MP4 "ftyp" box and a "free" box naming the project. */
    static byte[] video(String code) {
        return CACHE.computeIfAbsent("mp4:" + code, k -> {
            byte[] text = ("stub video " + code).getBytes(StandardCharsets.US_ASCII);
            ByteBuffer b = ByteBuffer.allocate(24 + 8 + text.length);
            b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                    .put("isommp41".getBytes(StandardCharsets.US_ASCII));
            b.putInt(8 + text.length).put("free".getBytes(StandardCharsets.US_ASCII)).put(text);
            return b.array();
        });
    }

    static byte[] profile(Store.Project p) {
        return StubServer.GSON.toJson(StubServer.m("code", p.code, "name", p.name, "countType", p.countType,
                "profile", p.profile)).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] apk(String name) {
        return CACHE.computeIfAbsent("apk:" + name, k -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nCreated-By: stub-server\nPackage: " + name + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
