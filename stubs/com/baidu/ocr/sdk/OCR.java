// Stand-in for the Baidu OCR SDK's OCR client (cloud text and card recognition). There is no cloud
// service here: every recogniser runs Debian's tesseract (`tesseract <image> stdout -l
// chi_sim+eng`) on the image file on a worker thread and answers on the main thread.
// recognizeGeneral gives the recognised lines (spaces tesseract puts between CJK characters are
// removed). The card recognisers read the "Key: value" (or "Key：value") lines of the recognised
// text as the card's fields; the bank-card recogniser names the usual labels (card number, valid
// date, type, bank) with the API's field names. A card with no such line fails with 282103; an
// unreadable picture with 216201; tesseract not runnable with 282000.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {

    static final String TESSERACT = "tesseract";
    static final String LANGUAGES = "chi_sim+eng";
    /** tokens handed out by initAccessToken are valid for 30 days */
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;

    private static final Pattern CJK_GAP = Pattern.compile(
            "(?<=[\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF])[ \\t]+(?=[\\p{IsHan}\\u3000-\\u303F\\uFF00-\\uFFEF])");
    private static final Pattern FIELD = Pattern.compile("^([^:：]{1,40}?)\\s*[:：]\\s*(.+)$");
    /** bank-card labels (lower case, without blanks, '_' and '-') -> the API's field names */
    private static final Map<String, String> BANK_FIELDS = new HashMap<>();

    static {
        for (String label : new String[]{"bankcardnumber", "cardnumber", "cardno", "number", "卡号", "银行卡号"}) {
            BANK_FIELDS.put(label, "bank_card_number");
        }
        for (String label : new String[]{"validdate", "valid", "validthru", "expiry", "expirydate", "有效期"}) {
            BANK_FIELDS.put(label, "valid_date");
        }
        for (String label : new String[]{"bankcardtype", "cardtype", "type", "类型", "卡类型"}) {
            BANK_FIELDS.put(label, "bank_card_type");
        }
        for (String label : new String[]{"bankname", "bank", "银行", "银行名称"}) {
            BANK_FIELDS.put(label, "bank_name");
        }
    }

    private static OCR instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final AtomicLong logIds = new AtomicLong(System.currentTimeMillis());
    private ExecutorService executor;

    private OCR(Context context) {
        this.context = context;
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Issues this client's access token. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        // The context argument is ignored and no server is asked. The real SDK obtains the token
        // from Baidu's service using the app's license, whereas here a random UUID becomes the
        // token at once.
        final AccessToken token = new AccessToken(UUID.randomUUID().toString(),
                System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public void recognizeGeneral(final GeneralParams params, final OnResultListener<GeneralResult> listener) {
        run(listener, new Job<GeneralResult>() {
            @Override
            public GeneralResult call() throws OCRError {
                List<String> lines = recognizeLines(params.getImageFile(), params.isDetectDirection());
                JsonObject json = new JsonObject();
                GeneralResult result = new GeneralResult();
                result.setLogId(logIds.incrementAndGet());
                json.addProperty("log_id", result.getLogId());
                json.addProperty("words_result_num", lines.size());
                JsonArray words = new JsonArray();
                for (String line : lines) {
                    JsonObject item = new JsonObject();
                    item.addProperty("words", line);
                    words.add(item);
                }
                json.add("words_result", words);
                result.setJsonRes(gson.toJson(json));
                return result;
            }
        });
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeCard(params, listener);
    }

    public void recognizePassport(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeCard(params, listener);
    }

    public void recognizeHouseholdRegister(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeCard(params, listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeCard(params, listener);
    }

    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        run(listener, new Job<BankCardResult>() {
            @Override
            public BankCardResult call() throws OCRError {
                Map<String, String> fields = fields(recognizeLines(params.getImageFile(), false));
                JsonObject card = new JsonObject();
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    String label = e.getKey().toLowerCase(Locale.ROOT).replaceAll("[\\s_-]", "");
                    String name = BANK_FIELDS.containsKey(label) ? BANK_FIELDS.get(label) : e.getKey();
                    if (!card.has(name)) {
                        // Every value stays a string, so bank_card_type carries the label's text;
                        // the real API returns a number code for the card type.
                        card.addProperty(name, e.getValue());
                    }
                }
                BankCardResult result = new BankCardResult();
                result.setLogId(logIds.incrementAndGet());
                JsonObject json = new JsonObject();
                json.addProperty("log_id", result.getLogId());
                json.add("result", card);
                result.setJsonRes(gson.toJson(json));
                return result;
            }
        });
    }

    private void recognizeCard(final OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        run(listener, new Job<OcrResponseResult>() {
            @Override
            public OcrResponseResult call() throws OCRError {
                Map<String, String> fields = fields(recognizeLines(params.getImageFile(), false));
                JsonObject words = new JsonObject();
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    // Each field object holds only words, whereas the real service also gives
                    // every field a location box on the image.
                    JsonObject field = new JsonObject();
                    field.addProperty("words", e.getValue());
                    words.add(e.getKey(), field);
                }
                OcrResponseResult result = new OcrResponseResult();
                result.setLogId(logIds.incrementAndGet());
                JsonObject json = new JsonObject();
                json.addProperty("log_id", result.getLogId());
                json.addProperty("words_result_num", fields.size());
                json.add("words_result", words);
                result.setJsonRes(gson.toJson(json));
                return result;
            }
        });
    }

    /** The "Key: value" lines as fields, in their order; a repeated key keeps its first value. */
    private static Map<String, String> fields(List<String> lines) throws OCRError {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String line : lines) {
            Matcher m = FIELD.matcher(line);
            if (m.matches() && !m.group(1).trim().isEmpty() && !fields.containsKey(m.group(1).trim())) {
                fields.put(m.group(1).trim(), m.group(2).trim());
            }
        }
        if (fields.isEmpty()) {
            throw new OCRError(OCRError.TARGET_RECOGNIZE_ERROR, "target recognize error");
        }
        return fields;
    }

    /** Runs tesseract on the picture: its non-blank lines, trimmed. */
    private List<String> recognizeLines(File image, boolean detectDirection) throws OCRError {
        List<String> command = new ArrayList<>();
        command.add(TESSERACT);
        command.add(image == null ? "" : image.getAbsolutePath());
        command.add("stdout");
        command.add("-l");
        command.add(LANGUAGES);
        if (detectDirection) {
            command.add("--psm");
            command.add("1"); // automatic page segmentation with orientation and script detection
        }
        String text;
        int exit;
        File errors = null;
        try {
            errors = File.createTempFile("tesseract", ".log", context.getCacheDir());
            Process process = new ProcessBuilder(command)
                    .redirectError(errors)
                    .start();
            process.getOutputStream().close();
            text = readAll(process.getInputStream());
            exit = process.waitFor();
            if (exit != 0) {
                String message = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
                throw new OCRError(OCRError.IMAGE_FORMAT_ERROR, "image format error: " + message);
            }
        } catch (IOException e) {
            throw new OCRError(OCRError.SERVICE_INTERNAL_ERROR, "internal error: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(OCRError.SERVICE_INTERNAL_ERROR, "internal error: interrupted");
        } finally {
            if (errors != null) {
                errors.delete();
            }
        }
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\\r?\\n|\\f")) {
            String cleaned = CJK_GAP.matcher(line.trim()).replaceAll("");
            if (!cleaned.isEmpty()) {
                lines.add(cleaned);
            }
        }
        return lines;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private interface Job<T extends ResponseResult> {
        T call() throws OCRError;
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * No access token is checked before a job runs, so recognitions work without initAccessToken;
     * the real SDK needs initAccessToken to have succeeded first.
     */
    private <T extends ResponseResult> void run(final OnResultListener<T> listener, final Job<T> job) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = job.call();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (final OCRError error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        });
    }

    /** Lets queued recognitions finish, then frees the worker; getInstance() then makes a new client. */
    public void release() {
        synchronized (this) {
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        }
        synchronized (OCR.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
