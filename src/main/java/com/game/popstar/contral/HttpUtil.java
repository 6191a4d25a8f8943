/*
 * Performs blocking HTTP GETs with Apache Commons HttpClient and builds query strings from ordered
 * maps. doGet returns the body on status 200, an empty string for other statuses, and null on URI
 * or I/O errors.
 */
package com.game.popstar.contral;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.URIUtil;

public class HttpUtil {
	public static String doGet(String url, String queryString, String charset,
			boolean pretty) {
		String result=null;
		if(System.getProperty("popstar.server")!=null)//服务器地址设置, 替换URL中的主机
			url=url.replaceFirst("//[^:/]+","//"+System.getProperty("popstar.server"));
		StringBuffer response = new StringBuffer();
		HttpClient client = new HttpClient();
		// Sets 10-second connect and read timeouts.
		client.getHttpConnectionManager().getParams().setConnectionTimeout(10000);
		client.getHttpConnectionManager().getParams().setSoTimeout(10000);
		HttpMethod method = new GetMethod(url);
		try{
			if (queryString != null && !queryString.equals("")) {
				method.setQueryString(URIUtil.encodeQuery(queryString));
			}
			client.executeMethod(method);
			if (method.getStatusCode() == HttpStatus.SC_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						method.getResponseBodyAsStream(), charset));
				String line;
				while ((line = reader.readLine()) != null) {
					// With pretty set, line breaks are restored using the platform separator;
					// otherwise lines are joined directly.
					if (pretty)
						response.append(line).append(
								System.getProperty("line.separator"));
					else
						response.append(line);
				}
				reader.close();
			}
		}catch(URIException e){
			System.out.println("这里URIE报错");
			return result;
		}catch(IOException e){
			System.out.println("这里IOX报错"+e.toString());
			return result;
		}finally {
			// Runs on early returns too, so the connection is always released.
			method.releaseConnection();
		}
			result=response.toString();
		return result;
	}
	public static String getParameterStr(LinkedHashMap<String, String>para){
		// Produces ?k1=v1&k2=v2 in insertion order, joining keys and values exactly as given, or
		// an empty string for a null or empty map.
		String paraStr = "?";
		if(para==null||para.size()==0){
			return "";
		}
		for(String key:para.keySet()){
			if(paraStr.equals("?")){
				paraStr+=(key+"="+para.get(key));
			}else{
				paraStr+=("&"+key+"="+para.get(key));
			}
		}
		return paraStr;
	}
}
