package com.norvario.core.parsers;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norvario.core.base.BaseParser;
import com.norvario.core.error.OCVLog;
import com.norvario.core.models.EmergencyPlanData;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.util.Vector;

/**
 * Reads the feed with a streaming parser into a single EmergencyPlanData.
 */
public class EmergencyPlanParser extends BaseParser<EmergencyPlanData> {
	
	private EmergencyPlanParser(Delegate onPreExecute, Delegate doInBackground, ReturnDelegate<Vector<EmergencyPlanData>> onPostExecute, String feedString) {
		super(onPreExecute, doInBackground, onPostExecute, feedString);		
	}

	@Override
	public Vector<EmergencyPlanData> parse(String feedString) {
		Vector<EmergencyPlanData> data = new Vector<EmergencyPlanData>();
		// Added to the result before it is filled; the setters below fill this same instance in
		// place.
		EmergencyPlanData newData = new EmergencyPlanData();
		data.add(newData);
		
		String source = "";
		
		try {
			source = getSourceString(feedString);
		} catch (Exception e) {
			OCVLog.e("OCV - Parse Error", "Could not parse blog, there was an error getting the feed");
			return new Vector<EmergencyPlanData>();
		}

		JsonToken token;
		JsonFactory factory = new JsonFactory();
		
		try (JsonParser jp = factory.createJsonParser(source)) {
			token = jp.nextToken();

			// No first token means the source was empty.
			if(token == null) {
				return new Vector<EmergencyPlanData>();
				}

			if(token.equals(JsonToken.START_OBJECT)) {
				while(true) {
					token = jp.nextToken();

					if(token == null) {
						return new Vector<EmergencyPlanData>();
						}

					// Closing the root object is the only path that returns the filled data.
					if(token.equals(JsonToken.END_OBJECT)) {
						return data;
						}

					if(token.equals(JsonToken.FIELD_NAME)) {
						String fieldName = jp.getCurrentName();

						switch(fieldName) {
							case "data":
								token = jp.nextToken();

								if(token == null) {
									return new Vector<EmergencyPlanData>();
									}

								// Only an object value under "data" is read. The four feed fields
								// are set only when their values are strings; other value types
								// leave them unset.
								if(token.equals(JsonToken.START_OBJECT)) {
									while(true) {
										token = jp.nextToken();

										if(token == null) {
											return new Vector<EmergencyPlanData>();
											}

										if(token.equals(JsonToken.END_OBJECT)) {
											break;
											}

										if(token.equals(JsonToken.FIELD_NAME)) {
											String fieldAssociate = jp.getCurrentName();

											switch(fieldAssociate) {
												case "emergencyFeed":
													token = jp.nextToken();

													if(token == null) {
														return new Vector<EmergencyPlanData>();
														}

													if(token.equals(JsonToken.VALUE_STRING)) {
														newData.setEmergencyFeed(jp.getText());
														}

													break;
													
												case "bePreparedFeed":
													token = jp.nextToken();

													if(token == null) {
														return new Vector<EmergencyPlanData>();
														}

													if(token.equals(JsonToken.VALUE_STRING)) {
														newData.setBePreparedFeed(jp.getText());
														}

													break;
												
												case "checklistFeed":
													token = jp.nextToken();

													if(token == null) {
														return new Vector<EmergencyPlanData>();
														}

													if(token.equals(JsonToken.VALUE_STRING)) {
														newData.setChecklistFeed(jp.getText());
														}

													break;

												case "myPlanFormID":
													token = jp.nextToken();

													if(token == null) {
														return new Vector<EmergencyPlanData>();
														}

													if(token.equals(JsonToken.VALUE_STRING)) {
														newData.setMyPlanFormID(jp.getText());
														}
													
													break;
													
												default: break;
												}
											}
										}
									}	
								break;
								
							case "_id": 
								token = jp.nextToken();

								if(token == null) {
									return new Vector<EmergencyPlanData>();
									}

								// Skips _id by reading up to the first END_OBJECT. This assumes
								// _id holds no nested object.
								if(token.equals(JsonToken.START_OBJECT)) {
									while((token = jp.nextToken()) != null) {

										if(token.equals(JsonToken.END_OBJECT)) {
											break;
											}
										}
									}	
								break;

							case "appID": 
								// Consumes the appID value and discards it.
								jp.nextToken();
								break;
								
							default: break;
							}
						}
					}
				}
			}
		catch(Exception ex) {
			OCVLog.e("OCV - Parse Error", "Emergency Plan could not be parsed for following reason\n"+ex.getMessage());
			}

		// Reached after a parse exception, or when the first token is not START_OBJECT.
		return null;
	}
	
	/**
	 * url is passed through as the feedString that getSourceString fetches.
	 */
	public static void parse(ReturnDelegate<Vector<EmergencyPlanData>> onPostExecuteCallback, String url) {
		EmergencyPlanParser parser = new EmergencyPlanParser(null,null,onPostExecuteCallback,url);
        parser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
}
