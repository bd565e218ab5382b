/*
 * Holds the static web-service base address and protocol, a generated public token, loan options
 * text and a per-instance token, and maps each SOAP method name to the service endpoint that
 * serves it. setURL changes the base address for every later getURL call and also saves it to
 * ITSCore's database.
 */
package tj.itservice.banking.http;

import android.annotation.SuppressLint;

import com.snappydb.SnappydbException;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;

public class ITSHttp {

  /**
   * Computed once when the class loads: a formatted timestamp followed by a number from 10000 to
   * 99998 (nextInt(89999) gives 0 to 89998), the same for the life of the process.
   */
  @SuppressLint({"SimpleDateFormat"})
  private static final String dateToken = new SimpleDateFormat("yyyy-MMM-dd' >>> 'HH:mm:ss ").
          format(new Date()) + (new SecureRandom().nextInt(89999) + 10000);
  private static final String publicToken = null;
  private static String PROTOCOL = "https://";
  private static String FULL_URL = PROTOCOL + "wallet.bank.example/v6/";
  private static String loanOptions;
  //Переменные для хранения токенов: для публичных методов и для приватных
  private String token = "";

  /**
   * Функция, которая генерит токен
   *
   * @return Строка - токен
   */
  private static String genPubToken() {
    return dateToken;
  }


  public static String getFullURL() {
    return FULL_URL;
  }

  public static String getProtocol() {
    return PROTOCOL;
  }

  static String getPublicToken() {
    // publicToken is null, so the generated dateToken is returned.
    if (publicToken == null) {
      String rr = genPubToken();
      DebugLog.logError(rr);
      return rr;
    } else {
      DebugLog.logError(publicToken);
      return publicToken;
    }
  }

  public static String getLoanOptions() {
    return loanOptions;
  }

  public static void setURL(String url, String suffix) {
    PROTOCOL = url;
    FULL_URL = PROTOCOL + suffix + "/";
    try {
      ITSCore.getDatabase().put("URL", ITSHttp.FULL_URL);
      ITSCore.getDatabase().put("PROTOCOL", ITSHttp.PROTOCOL);
    } catch (SnappydbException e) {
      e.printStackTrace();
    }
  }

  public static void setLoanOptions(String loanOptions) {
    ITSHttp.loanOptions = loanOptions;
  }

  String getToken() {
    return token;
  }

  String getURL(String method) {
    String res;
    // The checks run in order: "get_Loan_History_Payment" goes to LoanService although it contains
    // Payment, "getLoan_Repayment" has no "_Loan" and goes to PaymentService, and unmatched names
    // go to mainservice.
    if (method.matches(".*_Loan.*") || method.matches(".*_Overdraft.*")) {
      res = FULL_URL + "LoanService.asmx";
    } else if (method.matches(".*Deposit.*")) {
      res = FULL_URL + "DepositService.asmx";
    } else if (method.matches(".*Payment.*") | method.matches(".*Repayment.*")) {
      res = FULL_URL + "PaymentService.asmx";
    } else {
      res = FULL_URL + "mainservice.asmx";
    }
    return res;
  }

  void setToken(String token) {
    this.token = token;
  }

}
