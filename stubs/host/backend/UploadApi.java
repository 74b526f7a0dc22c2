// Stand-in for the UpYun storage the app uploads to: takes the upyun stand-in's form uploads and serves the files back.
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * POST /{bucket} as multipart/form-data: the file in the field "file", the others as text fields.
 * The file is kept under save-key with its placeholders filled ({year} {mon} {day} {hour} {min}
 * {sec} {random32} {filename} {suffix} {.suffix}); a content-md5 that does not match is refused
 * with HTTP 403. The answer is {"code":200,"message":"ok","url":path} plus image-width and
 * image-height for a picture. GET path serves a kept file, also with a processing suffix such as
 * "!/fw/112" after it (the file as it is).
 */
final class UploadApi {

    static void routes(Backend b) {
        b.fallback("POST", UploadApi::upload);
        b.fallback("GET", r -> {
            String path = r.path.split("!/")[0];
            byte[] file = r.backend.files.get(path);
            String type = URLConnection.guessContentTypeFromName(path);
            return file == null ? null : new Backend.Raw(200, type == null ? "application/octet-stream" : type, file);
        });
    }

    private static Object upload(Backend.Req r) throws NoSuchAlgorithmException {
        Backend.Part part = r.files.get("file");
        if (part == null || r.path.startsWith("/v1/")) return null;
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(part.bytes)) md5.append(String.format("%02x", b & 0xff));
        if (r.has("content-md5") && !r.get("content-md5").equalsIgnoreCase(md5.toString())) {
            return new Backend.Raw(403, "application/json", "{\"code\":403,\"message\":\"Content-MD5 mismatch\"}".getBytes(StandardCharsets.UTF_8));
        }
        String name = part.filename, dot = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        String path = r.has("save-key") ? r.get("save-key") : "/{year}{mon}{day}/{random32}{.suffix}";
        String[] date = new SimpleDateFormat("yyyy MM dd HH mm ss").format(new Date()).split(" ");
        String[] keys = {"{year}", "{mon}", "{day}", "{hour}", "{min}", "{sec}"};
        for (int i = 0; i < keys.length; i++) path = path.replace(keys[i], date[i]);
        path = path.replace("{random32}", Backend.randomHex(16)).replace("{.suffix}", dot)
                .replace("{suffix}", dot.isEmpty() ? "" : dot.substring(1)).replace("{filename}", name.substring(0, name.length() - dot.length()));
        if (!path.startsWith("/")) path = "/" + path;
        r.backend.files.put(path, part.bytes);
        JsonObject answer = Backend.obj("code", 200, "message", "ok", "url", path);
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(part.bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image != null) {
            answer.addProperty("image-width", String.valueOf(image.getWidth()));
            answer.addProperty("image-height", String.valueOf(image.getHeight()));
        }
        return new Backend.Raw(200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
