/*
 * Splits the raw answer on semicolons and keeps the text between "={" and the closing brace for
 * the resultStatus and result keys. Other keys and malformed parts are skipped, and a null input
 * leaves both fields null.
 */
package com.belvivo.pay;

/**
 * Alipay's answer, "resultStatus={…};memo={…};result={…}", split into its parts.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			int open = part.indexOf("={");
			if (open < 0 || !part.endsWith("}")) {
				continue;
			}
			String value = part.substring(open + 2, part.length() - 1);
			String key = part.substring(0, open);
			if ("resultStatus".equals(key)) {
				resultStatus = value;
			} else if ("result".equals(key)) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
