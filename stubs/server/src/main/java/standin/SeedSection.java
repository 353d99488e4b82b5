package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A section of the stand-in's data file ({@code standin.seed-file}): the object under that name, empty
 * when the file or the section is missing.
 */
public final class SeedSection {

    private SeedSection() {
    }

    public static JSONObject read(String seedFile, String name) throws IOException {
        Path path = Paths.get(seedFile);
        JSONObject seed = Files.exists(path) ? JSON.parseObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)) : null;
        JSONObject section = seed == null ? null : seed.getJSONObject(name);
        return section == null ? new JSONObject() : section;
    }
}
