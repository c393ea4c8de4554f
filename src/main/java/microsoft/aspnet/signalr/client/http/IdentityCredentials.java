/*
 * Adds bearer-token authentication: the constructor builds a one-entry Authorization header map,
 * and prepareRequest adds that same header to each request.
 */
package microsoft.aspnet.signalr.client.http;

import java.util.HashMap;
import java.util.Map;

import microsoft.aspnet.signalr.client.Credentials;

public class IdentityCredentials implements Credentials {
	
	Map<String, String> credentialsHeaders;
	private String token;
	
	public IdentityCredentials(String token) {
		this.token = token;
		credentialsHeaders = new HashMap<String, String>();
		credentialsHeaders.put("Authorization", "Bearer " + token);
	}

	@Override
	public Map<String, String> GetCredentialsHeaders() {
		// Returns the stored map itself, so changes made by a caller show up in later calls.
		return credentialsHeaders;
	}

	@Override
	public void prepareRequest(Request request) {
		request.addHeader("Authorization", "Bearer " + token);
	}

}
