/*
 * Holds one message's action, label and numeric type, with its body either as plain text or as a
 * JSON payload, depending on which constructor built it.
 */
package tj.itservice.banking;

import org.json.JSONObject;

public class ApiMessage {
	public JSONObject payload;

	public String action;
	public String label;
	public int type;
	public String text;

	public ApiMessage(String action, String label, int type, String text) {
		this.action = action;
		this.label = label;
		this.type = type;
		this.text = text;
	}

	/**
	 * Leaves text null, just as the other constructor leaves payload null, so readers must check
	 * which one is set.
	 */
	public ApiMessage(String action, String label, int type, JSONObject payload) {
		this.action = action;
		this.label = label;
		this.type = type;
		this.payload = payload;
	}
}
