package com.torrazo.megacore.tse.ui.customcomponents;

import com.torrazo.megawizard2.view.MWControl;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.JComponent;
import javax.swing.JTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MWHexFormattedTextField extends MWControl
{
   private final JTextField field = new JTextField();
   private final int digits;

   public MWHexFormattedTextField(String parameterName, int digits)
   {
      setParameterName(parameterName);
      this.digits = digits;
      field.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            try
            {
               // The module reads 0x text as hexadecimal in the parameter's own type; a sign or
               // a non-hex digit after the prefix does not fit.
               write("0x" + field.getText().trim());
            }
            catch (IllegalArgumentException ignored)
            {
               // not hexadecimal: the module keeps its value
            }
         }
      });
   }

   public JComponent getJComponent()
   {
      return field;
   }

   protected void showValue(Object value, ParameterDescriptor descriptor)
   {
      field.setText(String.format("%0" + digits + "X", value));
   }
}
