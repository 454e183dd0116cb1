/*
 * Holds a value together with the component it belongs to; both are set once in the constructor
 * and are only read afterwards.
 */
package com.st.stellar.component.API;

import com.st.stellar.component.Component;

public class ExternalAttributeValueResult {
  
  private Object value;
  private Component component;
  
  public ExternalAttributeValueResult(Object value, Component comp) {
    super();
    this.value = value;
    this.component = comp;
  }
  
  public Object getValue() {
    return value;
  }

  public Component getComponent() {
    return component;
  }

}
