/*
 * Turns a JSON form definition into a Vector of Form objects by walking a streaming Jackson token
 * stream by hand. Nested loops handle the form, its sections, their fields and the fields'
 * elements, and each level fills its model object and hands it to its parent when its closing
 * token arrives. The static parse entry point builds an instance and runs it on the AsyncTask
 * thread pool, and the instance method parse does the walk. Unknown keys are skipped, and values
 * of an unexpected type are consumed without being stored. Empty input and read or syntax errors
 * yield null, while a top-level value that is not an object yields an empty vector.
 */
package com.norvario.core.parsers;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norvario.core.base.BaseParser;
import com.norvario.core.error.OCVLog;
import com.norvario.core.models.Element;
import com.norvario.core.models.Field;
import com.norvario.core.models.Form;
import com.norvario.core.models.Section;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.io.IOException;
import java.util.Vector;

/**
 * A BaseParser typed to Form; callers reach it only through the static parse method, because the
 * constructor is private.
 */
public class FormParser extends BaseParser<Form> {
	
	/**
	 * Private, so instances come only from the static parse method below; all four arguments are
	 * forwarded unchanged to BaseParser.
	 */
	private FormParser(Delegate onPreExecute, Delegate onExecute, ReturnDelegate<Vector<Form>> onPostExecute, String source) {
		super(onPreExecute, onExecute, onPostExecute, source);
	}
	
	/**
	 * Reads the text that getSourceString returns for the given source and returns the parsed
	 * forms. Only a top-level object is read, and it becomes one form; a top-level array or scalar
	 * skips the whole loop and returns an empty vector.
	 */
	@Override
	public Vector<Form> parse(String source) {
		Vector<Form> forms = new Vector<Form>();
		JsonFactory jsonfactory = new JsonFactory();
		// try-with-resources closes the Jackson parser on every exit path, including the early
		// null return and the exception path.
		try (JsonParser jsonParser = jsonfactory.createParser(getSourceString(source))) {
			// A null first token means the input holds no JSON value at all, which takes the else
			// branch and returns null rather than an empty vector.
			if (jsonParser.nextToken()!=null){
				// If we start from an object block we are dealing with a single form
				if (jsonParser.getCurrentToken().equals(JsonToken.START_OBJECT)) {
					// One Form collects the keys of the top-level object; sections, fields and
					// elements get their own instances further down.
					Form form = new Form();
					while (jsonParser.nextToken()!=null){
						// Each END_OBJECT that this loop sees appends the form. The cases below
						// consume their nested objects up to and including the closing brace, so
						// those braces are not seen here, and the top-level closing brace is what
						// normally adds the form.
						if (jsonParser.getCurrentToken().equals(JsonToken.END_OBJECT)) {
							forms.add(form);
						}
						if (jsonParser.getCurrentToken().equals(JsonToken.FIELD_NAME)){
							// The form id is the source argument given to parse, not a value from
							// the JSON; it is written again on every key with the same value.
							form.setId(source);
							switch (jsonParser.getCurrentName()) {
							case "_id":
								// An object-valued _id is skipped by advancing to its first
								// END_OBJECT, which leaves the outer loop positioned just after
								// it. A string or number _id is consumed by the nextToken call
								// alone. In neither case is the value stored.
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.START_OBJECT)) {
									while (jsonParser.nextToken()!=null&&!jsonParser.getCurrentToken().equals(JsonToken.END_OBJECT)) {}
								}
								break;
							case "title":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
									form.setTitle(jsonParser.getText());
								}
								break;
							case "sendServer":
								// Every scalar case follows this pattern: nextToken moves onto the
								// value, and the setter runs only if the token has the expected
								// type. For example, "sendServer": "1" is a string, so the token
								// is consumed but the form is left unchanged.
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setSendServer(jsonParser.getIntValue());
								}
								break;
							case "version":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setVersion(jsonParser.getIntValue());
								}
								break;
							case "images":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setImages(jsonParser.getIntValue());
								}
								break;
							case "autoLocation":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setAutoLocation(jsonParser.getIntValue());
								}
								break;
							case "saveToGallery":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setSaveToGallery(jsonParser.getIntValue());
								}
								break;
							case "saveUserInfo":
								// The strings are gathered into a fresh vector, which is passed to
								// addSaveUserInfo only when END_ARRAY arrives. Non-string items
								// are skipped, and a value that is not an array is consumed and
								// ignored.
								if (jsonParser.nextToken()!=null){
									Vector<String> userInfo = new Vector<String>();
									if(jsonParser.getCurrentToken().equals(JsonToken.START_ARRAY)){
										while (jsonParser.nextToken()!=null){
											if(jsonParser.getCurrentToken().equals(JsonToken.END_ARRAY)) {
												form.addSaveUserInfo(userInfo);
												break;
											}
											if(jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING))  userInfo.add(jsonParser.getText());
										}
									}
								}
								break;
							case "active":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setActive(jsonParser.getIntValue());
								}
								break;
							case "formManager":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setFormManager(jsonParser.getIntValue());
								}
								break;
							case "inactiveMessage":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
									form.setInactiveMessage(jsonParser.getText());
								}
								break;
							case "leaderText":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
									form.setLeaderText(jsonParser.getText());
								}
								break;
							case "footerText":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
									form.setFooterText(jsonParser.getText());
								}
								break;
							case "alertText":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
									form.setAlertText(jsonParser.getText());
								}
								break;
							case "alert911":
								if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
									form.setAlert911(jsonParser.getIntValue());
								}
								break;
							case "sections":
								// sections holds an array of section objects. The vector is passed
								// to addSections only once the closing bracket is reached, so the
								// form receives its sections in a single call.
								if (jsonParser.nextToken()!=null){
									if(jsonParser.getCurrentToken().equals(JsonToken.START_ARRAY)) {
										Vector<Section> sections = new Vector<Section>();
										while (jsonParser.nextToken()!=null){
											if(jsonParser.getCurrentToken().equals(JsonToken.END_ARRAY)) {
												form.addSections(sections);
												break;
											}
											if(jsonParser.getCurrentToken().equals(JsonToken.START_OBJECT)) {
												Section sect = new Section();
												// Reads one section's keys; only title and fields
												// are used, and the section is appended to the
												// vector at its closing brace.
												while (jsonParser.nextToken()!=null){
													if(jsonParser.getCurrentToken().equals(JsonToken.END_OBJECT)) {
														sections.add(sect);
														break;
													}
													if(jsonParser.getCurrentToken().equals(JsonToken.FIELD_NAME)) {
														switch (jsonParser.getCurrentName()) {
														case "title":
															if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																sect.setTitle(jsonParser.getText());
															}
															break;
														case "fields":
															// Each object in the fields array becomes a Field
															// that is added directly to the section as soon as
															// its closing brace is read. Sections, by contrast,
															// are buffered in a vector.
															if(jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.START_ARRAY)){
																while (jsonParser.nextToken()!=null){
																	if(jsonParser.getCurrentToken().equals(JsonToken.END_ARRAY)) {
																		break;
																	}
																	if(jsonParser.getCurrentToken().equals(JsonToken.START_OBJECT)) { 
																		Field field = new Field();
																		while (jsonParser.nextToken()!=null){
																			if(jsonParser.getCurrentToken().equals(JsonToken.END_OBJECT)) {
																				// setUp runs only after every key of the field
																				// object has been read, so it sees the final values
																				// of type, subtype, min, max and the rest.
																				field.setUp();
																				sect.addField(field);
																				break;
																			}
																			if(jsonParser.getCurrentToken().equals(JsonToken.FIELD_NAME)) {
																				switch (jsonParser.getCurrentName()) {
																				case "title":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)){
																						field.setTitle(jsonParser.getText());
																					}
																					break;
																				case "fieldID":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																						field.setFieldID(jsonParser.getText());
																					}
																					break;
																				case "optional":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setOptional(jsonParser.getIntValue());
																					}
																					break;
																				case "type":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setType(jsonParser.getIntValue());
																					}
																					break;
																				case "subtype":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setSubtype(jsonParser.getIntValue());
																					}
																					break;
																				case "max":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setMax(jsonParser.getIntValue());
																					}
																					break;
																				case "min":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setMin(jsonParser.getIntValue());
																					}
																					break;
																				case "intOnly":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setIntOnly(jsonParser.getIntValue());
																					}
																					break;
																				case "length":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setLength(jsonParser.getIntValue());
																					}
																					break;
																				case "multi":
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																						field.setMulti(jsonParser.getIntValue());
																					}
																					break;
																				case "elements":
																					// elements may be an object or an array. For an
																					// object, each member value that is itself an object
																					// becomes an Element, and its key name is ignored.
																					// The collected list goes to setSpecElements at the
																					// object's closing brace; for example,
																					// {"a":{...},"b":{...}} yields two elements in
																					// document order.
																					if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.START_OBJECT)) {
																						Vector<Element> specElements = new Vector<Element>();
																						while (jsonParser.nextToken()!=null){
																							if(jsonParser.getCurrentToken().equals(JsonToken.END_OBJECT)) {
																								field.setSpecElements(specElements);
																								break;
																							}
																							// FIELD_NAME tokens and scalar members of the
																							// elements object pass through this loop untouched;
																							// only object values start an Element.
																							if(jsonParser.getCurrentToken().equals(JsonToken.START_OBJECT)) {
																								Element element = new Element();
																								while (jsonParser.nextToken()!=null){
																									if(jsonParser.getCurrentToken().equals(JsonToken.END_OBJECT)) {
																										specElements.add(element);
																										break;
																									}
																									if(jsonParser.getCurrentToken().equals(JsonToken.FIELD_NAME)) {
																										switch (jsonParser.getCurrentName()) {
																										case "order":
																											if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_NUMBER_INT)) {
																												element.setOrder(jsonParser.getIntValue());
																											}
																											break;
																										case "arn":
																											if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																												element.setArn(jsonParser.getText());
																											}
																											break;
																										case "title":
																											if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																												element.setTitle(jsonParser.getText());
																											}
																											break;
																										case "section":
																											if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																												element.setSection(jsonParser.getText());
																											}
																											break;
																										case "sound":
																											if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																												element.setSound(jsonParser.getText());
																											}
																											break;
																										case "protection":
																											if (jsonParser.nextToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																												element.setProtection(jsonParser.getText());
																											}
																											break;
																										case "register":
																											// register and hidden accept only JSON true or
																											// false. Any other token is consumed, and this code
																											// leaves the flag unset.
																											if (jsonParser.nextToken()!=null){
																												if (jsonParser.getCurrentToken().equals(JsonToken.VALUE_TRUE)) {
																													element.setRegister(true);
																												} else if (jsonParser.getCurrentToken().equals(JsonToken.VALUE_FALSE)) {
																													element.setRegister(false);
																												}
																											}
																											break;
																										case "hidden":
																											if (jsonParser.nextToken()!=null){
																												if (jsonParser.getCurrentToken().equals(JsonToken.VALUE_FALSE)) {
																													element.setHidden(false);
																												} else if (jsonParser.getCurrentToken().equals(JsonToken.VALUE_TRUE)) {
																													element.setHidden(true);
																												}
																											}
																										default:
																										}
																									}
																								}
																							}
																						}
																					}
																					// This check handles the array form of elements.
																					// When the value is an array, the nextToken in the
																					// elements case already stopped on START_ARRAY and
																					// the object branch was skipped, so the token is
																					// still START_ARRAY here. After the object branch
																					// the current token is END_OBJECT, so this block
																					// does not run. For example, ["Yes","No"] passes a
																					// two-item vector to addElements.
																					if (jsonParser.getCurrentToken()!=null&&jsonParser.getCurrentToken().equals(JsonToken.START_ARRAY)){
																						Vector<String> elements = new Vector<String>();
																						while (jsonParser.nextToken()!=null){
																							if(jsonParser.getCurrentToken().equals(JsonToken.END_ARRAY)) {
																								field.addElements(elements);
																								break;
																							}
																							if(jsonParser.getCurrentToken().equals(JsonToken.VALUE_STRING)) {
																								elements.add(jsonParser.getText());
																							}
																						}
																					}
																					break;
																				default:
																					break;
																				}
																			}
																		}
																	}
																}
															}
															break;
														default:
															break;
														}
													}
												}
											}
										}
									}
								}
								break;
							default:
								break;
							}
						}
					}
				}
			} else {
				// Returned only for input with no tokens. A non-object top level gives an empty
				// vector instead.
				return null;
			}
			
		} catch (IOException e) {
			// Jackson's syntax errors are IOException subclasses, so malformed JSON also lands
			// here. The source and the message are logged, and null is returned, which discards
			// any form already built.
			OCVLog.e("OCV - Parse Error", "Error parsing form: "+source+", "+e.getMessage());
			return null;
		}
		// The form is in the vector only if the loop above reached an END_OBJECT at its own level.
		return forms;
	}
	
	/**
	 * Asynchronous entry point. It builds a parser with no pre-execute or execute delegate, so
	 * onPostExecute is the only callback supplied, and it starts the task at once, returning
	 * before parsing finishes.
	 */
	public static void parse(ReturnDelegate<Vector<Form>> onPostExecute, String source) {
		FormParser parser = new FormParser(null, null, onPostExecute, source);
		// THREAD_POOL_EXECUTOR lets several parsers run in parallel instead of queuing on
		// AsyncTask's default serial executor.
		parser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
