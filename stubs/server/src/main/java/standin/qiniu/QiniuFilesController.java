/*
 * Stand-in for the Qiniu storage bucket's download domain (the programs' lanlania.qiniu.domain,
 * "127.0.0.1/qiniu"): 007's ExcelDisposeServiceImpl.importExcel reads the file https://{domain}/{key}
 * that the admin's browser uploaded to the bucket before. GET answers the file kept under the key (404
 * when none is); PUT is the browser's upload, the stand-in's own way to put a file in the bucket (a test
 * or a run uploads the workbook there first). Files are kept in memory.
 */
package standin.qiniu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class QiniuFilesController {

    private static final String PREFIX = "/qiniu/";

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @GetMapping(PREFIX + "**")
    public ResponseEntity<byte[]> download(HttpServletRequest request) {
        byte[] file = files.get(key(request));
        if (file == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        return ResponseEntity.ok().contentType(MediaType.APPLICATION_OCTET_STREAM).body(file);
    }

    @PutMapping(PREFIX + "**")
    public ResponseEntity<String> upload(HttpServletRequest request, @RequestBody(required = false) byte[] file) {
        if (file == null || file.length == 0) {
            return ResponseEntity.badRequest().body("empty file");
        }
        String key = key(request);
        files.put(key, file);
        return ResponseEntity.ok(key);
    }

    private static String key(HttpServletRequest request) {
        return request.getRequestURI().substring(PREFIX.length());
    }
}
