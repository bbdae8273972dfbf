// Stand-in for the Baidu general text translation API (/api/trans/vip/translate, trans_api_url in
// res/values/config.xml). Machine translation is not served here: each line of q is translated word
// by word from the bundled zh<->en list words.tsv, unknown words are kept. Accounts: accounts.tsv.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * GET or form POST with q, from, to, appid, salt, sign (= md5(appid + q + salt + secret)).
 * Answers {"from":..,"to":..,"trans_result":[{"src":line,"dst":translation},...]} or, like the real
 * API, {"error_code":..,"error_msg":..} without trans_result:
 * 54000 empty q / from / to, 52003 unknown appid, 54001 wrong sign.
 * from "auto" becomes zh when q holds CJK characters, else en. zh (or cht) to en and en to zh (or cht)
 * go through the word list; any other pair gives the text back unchanged.
 */
public class TranslateServer {

    private static final int MAX_PHRASE_WORDS = 4;

    /** zh -> en, and en (lower case, words joined by one space) -> zh; the first line wins. */
    private final Map<String, String> zhToEn = new HashMap<>();
    private final Map<String, String> enToZh = new HashMap<>();
    private int longestZh = 1;
    /** appid -> secret key */
    private final Map<String, String> accounts = new HashMap<>();

    public TranslateServer(String wordsTsv, String accountsTsv) {
        for (String[] cols : tsv(wordsTsv)) {
            String zh = cols[0];
            String en = cols[1];
            zhToEn.putIfAbsent(zh, en);
            enToZh.putIfAbsent(en.toLowerCase(Locale.ROOT), zh);
            longestZh = Math.max(longestZh, zh.length());
        }
        for (String[] cols : tsv(accountsTsv)) {
            accounts.put(cols[0], cols[1]);
        }
    }

    private static List<String[]> tsv(String text) {
        List<String[]> rows = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cols = line.split("\t");
            if (cols.length >= 2) {
                rows.add(new String[]{cols[0].trim(), cols[1].trim()});
            }
        }
        return rows;
    }

    void handle(HttpExchange exchange) throws IOException {
        if (!"/api/trans/vip/translate".equals(exchange.getRequestURI().getPath())) {
            StubServers.sendJson(exchange, 404, error("52002", "SYSTEM ERROR: no such path"));
            return;
        }
        Map<String, String> p = StubServers.readParams(exchange);
        StubServers.sendJson(exchange, 200, translate(p.get("q"), p.get("from"), p.get("to"),
                p.get("appid"), p.get("salt"), p.get("sign")));
    }

    /**
     * The JSON answer for one request.
     */
    public String translate(String q, String from, String to, String appid, String salt, String sign) {
        if (isEmpty(q) || isEmpty(from) || isEmpty(to)) {
            return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        String secret = appid == null ? null : accounts.get(appid);
        if (secret == null) {
            return error("52003", "UNAUTHORIZED USER");
        }
        if (salt == null || sign == null || !md5(appid + q + salt + secret).equalsIgnoreCase(sign)) {
            return error("54001", "Invalid Sign");
        }
        String source = "auto".equals(from) ? (hasCjk(q) ? "zh" : "en") : from;
        JsonArray results = new JsonArray();
        for (String line : q.split("\r?\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("src", line);
            item.addProperty("dst", translateLine(line, source, to));
            results.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("from", source);
        body.addProperty("to", to);
        body.add("trans_result", results);
        return body.toString();
    }

    private String translateLine(String line, String from, String to) {
        boolean fromZh = "zh".equals(from) || "cht".equals(from);
        boolean toZh = "zh".equals(to) || "cht".equals(to);
        if (fromZh && "en".equals(to)) {
            return zhToEnLine(line);
        }
        if ("en".equals(from) && toZh) {
            return enToZhLine(line);
        }
        return line;
    }

    /**
     * Longest match over the list at each position; runs of non-CJK text and unknown characters are
     * kept. Words are joined by spaces, punctuation sticks to the word before it, and the first
     * letter is capitalised.
     */
    private String zhToEnLine(String line) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            String match = null;
            for (int len = Math.min(longestZh, line.length() - i); len > 0; len--) {
                String en = zhToEn.get(line.substring(i, i + len));
                if (en != null) {
                    match = en;
                    i += len;
                    break;
                }
            }
            if (match != null) {
                tokens.add(match);
            } else if (isCjk(c)) {
                tokens.add(String.valueOf(c));
                i++;
            } else {
                int start = i;
                while (i < line.length() && !isCjk(line.charAt(i)) && !Character.isWhitespace(line.charAt(i))
                        && !zhToEn.containsKey(String.valueOf(line.charAt(i)))) {
                    i++;
                }
                if (i == start) {
                    i++;
                }
                tokens.add(line.substring(start, i));
            }
        }
        StringBuilder out = new StringBuilder();
        for (String token : tokens) {
            if (out.length() > 0 && !isPunctuation(token)) {
                out.append(' ');
            }
            out.append(token);
        }
        if (out.length() > 0) {
            out.setCharAt(0, Character.toUpperCase(out.charAt(0)));
        }
        return out.toString();
    }

    /**
     * Splits into words, numbers and single other characters; at each word the longest phrase of up
     * to four words found in the list is taken. Chinese output has no spaces; unknown words keep a
     * space between them.
     */
    private String enToZhLine(String line) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isLetterOrDigit(c)) {
                int start = i;
                while (i < line.length() && (Character.isLetterOrDigit(line.charAt(i)) || line.charAt(i) == '\'')) {
                    i++;
                }
                tokens.add(line.substring(start, i));
            } else {
                tokens.add(String.valueOf(c));
                i++;
            }
        }
        StringBuilder out = new StringBuilder();
        boolean lastKeptLatin = false;
        int t = 0;
        while (t < tokens.size()) {
            String match = null;
            int used = 0;
            for (int n = Math.min(MAX_PHRASE_WORDS, tokens.size() - t); n > 0; n--) {
                String phrase = String.join(" ", tokens.subList(t, t + n)).toLowerCase(Locale.ROOT);
                String zh = enToZh.get(phrase);
                if (zh != null) {
                    match = zh;
                    used = n;
                    break;
                }
            }
            if (match != null) {
                out.append(match);
                lastKeptLatin = false;
                t += used;
            } else {
                String token = tokens.get(t);
                boolean latin = Character.isLetterOrDigit(token.charAt(0));
                if (latin && lastKeptLatin) {
                    out.append(' ');
                }
                out.append(token);
                lastKeptLatin = latin;
                t++;
            }
        }
        return out.toString();
    }

    private static boolean isPunctuation(String token) {
        return token.length() == 1 && ",.!?;:)".indexOf(token.charAt(0)) >= 0;
    }

    private static boolean hasCjk(String text) {
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCjk(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String error(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", code);
        body.addProperty("error_msg", msg);
        return body.toString();
    }

    static String md5(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
