/*
 * Defines fixed status codes as android.util.Pair constants. In each pair, first holds a text code
 * made of "IDG-" plus the HTTP status padded with zeros to eight digits, and second holds a short
 * description, sometimes followed by a Vietnamese version after a slash. ErrorHandling uses these
 * constants in two ways: errorTrap compares a reply's message against first of IDG_00000000 and
 * IDG_00000200 to detect success, and getError shows second of the 400, 401 or 500 entry when an
 * error body yields no text.
 */
package vnpt.it3.econtract.data.service.core;

import android.util.Pair;

/**
 * The class has only static constants, so callers reach them through the class name. The HTTP
 * entries cover 100 to 101, 200 to 206, 300 to 305 plus 307, 400 to 417, and 500 to 505; for
 * example, 404 becomes IDG-00000404. Pair exposes first and second as public fields, which
 * ErrorHandling reads directly. Matching against first should ignore case, as errorTrap does, so
 * that a reply's message in a different case still matches.
 */
public class IDGStatusCode {

  // 100
  public static final Pair<String, String> IDG_00000100 =
      new Pair<>("IDG-00000100", "Continue");
  // 101
  public static final Pair<String, String> IDG_00000101 =
      new Pair<>("IDG-00000101", "Switching Protocols");

  // 200
  public static final Pair<String, String> IDG_00000200 =
      new Pair<>("IDG-00000200", "OK");
  // 201
  public static final Pair<String, String> IDG_00000201 =
      new Pair<>("IDG-00000201", "Created");
  // 202
  public static final Pair<String, String> IDG_00000202 =
      new Pair<>("IDG-00000202", "Accepted");
  // 203
  public static final Pair<String, String> IDG_00000203 =
      new Pair<>("IDG-00000203", "Non-Authoritative Information");
  // 204
  public static final Pair<String, String> IDG_00000204 =
      new Pair<>("IDG-00000204", "No Content");
  // 205
  public static final Pair<String, String> IDG_00000205 =
      new Pair<>("IDG-00000205", "Reset Content");
  // 206
  public static final Pair<String, String> IDG_00000206 =
      new Pair<>("IDG-00000206", "Partial Content");

  // 300
  public static final Pair<String, String> IDG_00000300 =
      new Pair<>("IDG-00000300", "Multiple Choices");
  // 301
  public static final Pair<String, String> IDG_00000301 =
      new Pair<>("IDG-00000301", "Moved Permanently");
  // 302
  public static final Pair<String, String> IDG_00000302 =
      new Pair<>("IDG-00000302", "Found");
  // 303
  public static final Pair<String, String> IDG_00000303 =
      new Pair<>("IDG-00000303", "See Other");
  // 304
  public static final Pair<String, String> IDG_00000304 =
      new Pair<>("IDG-00000304", "Not Modified");
  // 305
  public static final Pair<String, String> IDG_00000305 =
      new Pair<>("IDG-00000305", "Use Proxy");
  // 307
  public static final Pair<String, String> IDG_00000307 =
      new Pair<>("IDG-00000307", "Temporary Redirect");

  // 400
  public static final Pair<String, String> IDG_00000400 =
      new Pair<>("IDG-00000400", "Bad request");
  // 401
  public static final Pair<String, String> IDG_00000401 =
      new Pair<>("IDG-00000401", "Unauthorized/Không có quyền truy cập");
  // 402
  public static final Pair<String, String> IDG_00000402 =
      new Pair<>("IDG-00000402", "Payment Required");
  // 403
  public static final Pair<String, String> IDG_00000403 =
      new Pair<>("IDG-00000403", "Forbidden");
  // 404
  public static final Pair<String, String> IDG_00000404 =
      new Pair<>("IDG-00000404", "Not Found");
  // 405
  public static final Pair<String, String> IDG_00000405 =
      new Pair<>("IDG-00000405", "Method Not Allowed/Phương thức api không hợp lệ");
  // 406
  public static final Pair<String, String> IDG_00000406 =
      new Pair<>("IDG-00000406", "Not Acceptable");
  // 407
  public static final Pair<String, String> IDG_00000407 =
      new Pair<>("IDG-00000407", "Proxy Authentication Required");
  // 408
  public static final Pair<String, String> IDG_00000408 =
      new Pair<>("IDG-00000408", "Request Time-out");
  // 409
  public static final Pair<String, String> IDG_00000409 =
      new Pair<>("IDG-00000409", "Conflict");
  // 410
  public static final Pair<String, String> IDG_00000410 =
      new Pair<>("IDG-00000410", "Gone");
  // 411
  public static final Pair<String, String> IDG_00000411 =
      new Pair<>("IDG-00000411", "Length Required");
  // 412
  public static final Pair<String, String> IDG_00000412 =
      new Pair<>("IDG-00000412", "Precondition Failed");
  // 413
  public static final Pair<String, String> IDG_00000413 =
      new Pair<>("IDG-00000413", "Request Entity Too Large");
  // 414
  public static final Pair<String, String> IDG_00000414 =
      new Pair<>("IDG-00000414", "Request-URI Too Large");
  // 415
  public static final Pair<String, String> IDG_00000415 =
      new Pair<>("IDG-00000415", "Unsupported Media Type");
  // 416
  public static final Pair<String, String> IDG_00000416 =
      new Pair<>("IDG-00000416", "Requested range not satisfiable");
  // 417
  public static final Pair<String, String> IDG_00000417 =
      new Pair<>("IDG-00000417", "Expectation Failed");

  // 500
  public static final Pair<String, String> IDG_00000500 =
      new Pair<>("IDG-00000500", "Internal Server Error");
  // 501
  public static final Pair<String, String> IDG_00000501 =
      new Pair<>("IDG-00000501", "Not Implemented");
  // 502
  public static final Pair<String, String> IDG_00000502 =
      new Pair<>("IDG-00000502", "Bad Gateway");
  // 503
  public static final Pair<String, String> IDG_00000503 =
      new Pair<>("IDG-00000503", "Service Unavailable");
  // 504
  public static final Pair<String, String> IDG_00000504 =
      new Pair<>("IDG-00000504", "Gateway Time-out");
  // 505
  public static final Pair<String, String> IDG_00000505 =
      new Pair<>("IDG-00000505", "HTTP Version not supported");


  /**
   * This entry falls outside the HTTP ranges above. errorTrap treats a message equal to its first
   * value, ignoring case, the same way as IDG-00000200. It returns the sentinel even when the
   * error list has entries, so getError moves on to its status-code fallback instead of showing
   * those entries.
   */
  public static final Pair<String, String> IDG_00000000 =
      new Pair<>("IDG-00000000", "Thành công");
}
