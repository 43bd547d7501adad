package com.torrazo.megacore.tse.ui.customcomponents;

import com.torrazo.megawizard2.view.MWControl;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** SKELETON: to be written. */
public class MWHexFormattedTextField extends MWControl
{
   private final JTextField field = new JTextField();

   public MWHexFormattedTextField(String parameterName, int digits)
   {
      setParameterName(parameterName);
   }

   public JComponent getJComponent()
   {
      return field;
   }

   protected void showValue(Object value, ParameterDescriptor descriptor)
   {
   }
}
