/*
 * Checks that a list of maps passed through RequestBean.setListParams and stored under a key
 * serializes as a JSON array of objects, so one contact becomes
 * {"contacts":[{"contactType":"0"}]}.
 */
package com.telvanor.http;

import static org.junit.Assert.assertEquals;

import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RequestBeanTest {

	@Test
	public void listParamsGoOutAsJsonArrayOfObjects() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> contact = new HashMap<String, Object>();
		contact.put("contactType", "0");
		list.add(contact);
		RequestParameter params = new RequestParameter();
		params.setParams("contacts", RequestBean.getInstance().setListParams(list));
		// The string "0" stays quoted in the output rather than becoming a number.
		assertEquals("{\"contacts\":[{\"contactType\":\"0\"}]}", params.toString());
	}
}
