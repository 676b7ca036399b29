/*
 * Six fixed categories; Java serializes enum constants by name.
 */
package com.norvario.core.models.enums;

import java.io.Serializable;

public enum InfoType implements Serializable {
	FAMILY, MEDICAL, INSURANCE, OUT_OF_TOWN, LOCATIONS, IMPORTANT_NUMBERS
}
