/*
 * Generates a ModelSim Tcl script that compiles the simulation libraries and design files for a
 * generated testbench and then runs it. plugin_initialize loads the properties resource, then
 * reads the HDL type from the flow manager and the embedded-serdes flag from the data source
 * plugin. plugin_start builds the output path from the variation name and writes the license text
 * followed by the script lines that getModelsimScript picks. The fields set in plugin_initialize
 * must be in place before plugin_start, and instanceName and variationName must be set before
 * getModelsimScript runs, because its arrays concatenate them when they are built.
 */
package altera.ipbu.triple_speed_ethernet.plugins;

import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;
import altera.ipbu.flowbase.plugin.PluginInterface;
import altera.ipbu.triple_speed_ethernet.utils.TextFileWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 
 * This BasePluginWorkerObject creates a script to run simulation in ModelSim Altera for different HDL Tag (Verilog and VHDL options)
 * The extension of the modelsim script output file and the license header can be set
 * as key/value pairs in the resource file ${ClassName}.properties 
 *
 */
public class ModelsimScriptGenerator extends BasePluginWorkerObject {

	/**
	 * Parameter naming the properties resource; its default is the simple class name plus
	 * ".properties", which getResourceAsStream resolves against this class's package.
	 */
	private static final String KEY_PROPERTY_FILE                        = "PROPERTY_FILE";
	private static final String KEY_MODELSIM_SCRIPT_OUTPUT_FILENAME_PREFIX  = "modelsimScriptOutputFilenamePrefix";
	/**
	 * Key for the script file extension; plugin_start falls back to "do" when the property is
	 * absent.
	 */
	private static final String KEY_MODELSIM_SCRIPT_OUTPUT_EXTENSION  = "modelsimScriptOutputExtension";
	/**
	 * Key for the header text; if the property is absent, the literal string "license" is written
	 * as the header.
	 */
	private static final String KEY_LICENSE                          = "license";
	
	private java.util.Properties properties;
	/**
	 * Parameter naming the plugin that supplies the user parameterization; its default is
	 * "parameterization".
	 */
	private static final String DATA_SOURCE  = "data_source";
	private String m_szPluginSource;
	private String datawidth;
	private String sUseMAC;
	private String sUsePCS;
	/**
	 * Compared case-insensitively with "true" in getModelsimScript to choose the transceiver (PMA)
	 * variant; the empty default picks the plain variant.
	 */
	private String sEnablePMA;
	/**
	 * Compared case-insensitively with "verilog"; any other value selects the VHDL scripts.
	 */
	private String sHDLType;
	/**
	 * Both names are read in plugin_start and spliced into the script lines, so they must be set
	 * before getModelsimScript is called.
	 */
	private String instanceName;
	private String variationName;

	
	protected void plugin_initialize() throws Exception {
		// loads plugin properties.
		String propertyFileName = getStringParamValue(KEY_PROPERTY_FILE, getClass().getSimpleName() + ".properties");
		// A relative resource name is looked up in this class's package, so the properties file
		// must ship beside the class.
		InputStream inStream = getClass().getResourceAsStream( propertyFileName );
		properties = new java.util.Properties();
		properties.load( inStream );
		inStream.close();
		
		// get the reference to the PluginInterface of the data source.
		m_szPluginSource = getStringParamValue(DATA_SOURCE, "parameterization");
		// The plugin reference is used only within this method to read parameters; nothing keeps
		// it afterwards.
		PluginInterface plugin = PLUGIN_MANAGER().getPlugin(m_szPluginSource);
	 
		// RETRIEVE USER DEFINED PARAMETERIZATION 
		datawidth = plugin.getStringParamValue("enable_ena", "32");
 
		// The HDL type comes from the flow manager rather than from the data source plugin.
		sHDLType = FLOW_MANAGER().getHdlType();
		sEnablePMA = plugin.getStringParamValue("ifPCSuseEmbeddedSerdes",  "");
	}

	protected void plugin_start() throws Exception {

		variationName = getStringParamValue("variation_name", "");
		instanceName = getStringParamValue("instance_name", "");

		// With variation "my_tse" and no extension property, the file name becomes
		// "run_my_tse_tb.do".
		String sModelsimScriptOutputExtension = properties.getProperty( KEY_MODELSIM_SCRIPT_OUTPUT_EXTENSION, "do" );
		String sModelsimScriptOutputFile = "run_"+variationName+"_tb"+"."+sModelsimScriptOutputExtension;
		
		String sProjectDirectory = FLOW_MANAGER().getOutputDirectory();

		// Example: output directory "out" gives out/testbench/my_tse/run_my_tse_tb.do, the same
		// directory that the script's relative paths such as ../../ and ../model assume.
		File fDestModelsimScript = new File(sProjectDirectory + 
				File.separator + "testbench" +
				File.separator + variationName +
				File.separator + sModelsimScriptOutputFile );

		TextFileWriter txtFileWriter = null;		
		try
		{	    

			txtFileWriter = new TextFileWriter( fDestModelsimScript );		
			txtFileWriter.open();	
			// The license is appended first, so it heads the file before any Tcl command.
			txtFileWriter.append(properties.getProperty( KEY_LICENSE, KEY_LICENSE ));
			// getModelsimScript reads instanceName and variationName, so this call must stay after
			// they are assigned at the top of the method.
			txtFileWriter.append(getModelsimScript());

		} catch (FileNotFoundException e) {
			 // The trace is printed and the exception rethrown so the flow still sees the failure.
			 // This catch must precede the IOException catch because FileNotFoundException is a
			 // subclass of IOException.
			 e.printStackTrace();
			 throw e;
		} catch (IOException e) {
			 e.printStackTrace();
			 throw e;
		}
		finally
		{
			// Also runs when the catch blocks rethrow, so an opened writer is closed on every
			// path.
			if ( txtFileWriter != null )
			{
				txtFileWriter.close();
				txtFileWriter = null;
			}
		}

	}

	/**
	 * Nothing to release here; the writer is already closed in plugin_start.
	 */
	protected void plugin_uninitialize() throws Exception {
	}

	/**
	 * Builds all four script variants on each call and returns one of them. The result is never
	 * null, because every branch of the final if/else assigns it.
	 */
	private String[] getModelsimScript(){
		String[] sScript = null;
		
		// Plain Verilog script: when vsim -version does not report the vendor edition, it compiles
		// lpm, altera_mf and sgate from QUARTUS_ROOTDIR. It then compiles the netlist
		// ../../instanceName.vo, the model files and the testbench files, runs tb at picosecond
		// resolution and sources variationName_wave.do. Each Java "\\" emits one backslash, the
		// Tcl line continuation that joins the vsim options into one command.
		String[] sScriptVerilog ={
			"global env ;",
			"if [regexp {ModelSim ALTERA} [vsim -version]] {",
			"        ;# Using OEM Version\ufffds ModelSIM .ini file (modelsim.ini at ModelSIM Altera installation directory) ",
			"} else {",
			"        # Using non-OEM Version, compile all of the libraries",
			"        vlib lpm_ver",
			"        vmap lpm_ver lpm_ver ",
			"        vlog -work lpm_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/220model.v ",
			" ",
			"        vlib altera_mf_ver",
			"        vmap altera_mf_ver altera_mf_ver",
			"        vlog -work altera_mf_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/altera_mf.v",
			" ",
			"        vlib sgate_ver",
			"        vmap sgate_ver sgate_ver",
			"        vlog -work sgate_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/sgate.v",
			"",
			"}",
			"",
			"# Create the work library",
			"vlib work",
			" ",
			"# Now compile the Verilog files one by one ",
			" ",
			"vlog -work work ../../"+instanceName+".vo",
			"vlog -work work ../model/*.v",
			"vlog -work work *.v",
			" ",
			"# Now run the simulation ",
			"vsim\\",
			"-novopt\\",
			"-t ps\\",
			"-L altera_mf_ver -L lpm_ver -L sgate_ver\\",
			"tb",
			"",
			"set NumericStdNoWarnings 1",
			"set StdArithNoWarnings 1 ",
			"onbreak { resume } ",
			"do "+variationName+"_wave.do",
			"run -all",
			""
	        };
		// Same flow as the plain Verilog script, but it also compiles and links the
		// stratixiigx_hssi and stratixiv_hssi transceiver atom libraries. It adds transport
		// delays, no timing checks, -noglitch and -multisource_delay latest to the vsim command.
		String[] sScriptVerilogPMA ={
			"global env ;",
			"if [regexp {ModelSim ALTERA} [vsim -version]] {",
			"        ;# Using OEM Version\ufffds ModelSIM .ini file (modelsim.ini at ModelSIM Altera installation directory)",
			"} else {",
			"        # Using non-OEM Version, compile all of the libraries",
			"        vlib lpm_ver",
			"        vmap lpm_ver lpm_ver ",
			"        vlog -work lpm_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/220model.v ",
			" ",
			"        vlib altera_mf_ver",
			"        vmap altera_mf_ver altera_mf_ver",
			"        vlog -work altera_mf_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/altera_mf.v",
			" ",
			"        vlib sgate_ver",
			"        vmap sgate_ver sgate_ver",
			"        vlog -work sgate_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/sgate.v",
			" ",
			"        vlib stratixiigx_hssi_ver",
			"        vmap stratixiigx_hssi_ver stratixiigx_hssi_ver",
			"        vlog -work stratixiigx_hssi_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/stratixiigx_hssi_atoms.v",
			"",
			"        vlib stratixiv_hssi_ver",
			"        vmap stratixiv_hssi_ver stratixiv_hssi_ver",
			"        vlog -work stratixiv_hssi_ver $env(QUARTUS_ROOTDIR)/eda/sim_lib/stratixiv_hssi_atoms.v",
			" ",
			"}",
			" ",
			"# Create the work library",
			"vlib work",
			" ",
			"# Now compile the Verilog files one by one ",
			" ",
			"vlog -work work ../../"+instanceName+".vo",
			"vlog -work work ../model/*.v",
			"vlog -work work *.v",
			" ",
			"# Now run the simulation ",
			"vsim \\",
			"-novopt\\",
			"+transport_int_delays \\",
			"+transport_path_delays \\",
			"+notimingchecks \\",
			"-L altera_mf_ver -L lpm_ver -L sgate_ver  -L stratixiigx_hssi_ver -L stratixiv_hssi_ver\\",
			"-t ps \\",
			"-noglitch \\",
			"-multisource_delay latest \\",
			"tb",
			"set NumericStdNoWarnings 1",
			"set StdArithNoWarnings 1 ",
			"onbreak { resume } ",
			"do "+variationName+"_wave.do",
			"run -all",
			" "
	        };
		
		// VHDL script: each library's package file is compiled with vcom -93 before its model
		// file, since the model depends on it. Testbench generics are passed to tb through -G
		// options.
		String[] sScriptVHDL ={
			"global env ;",
			"if [regexp {ModelSim ALTERA} [vsim -version]] {",
			"        ;# Using OEM Version\ufffds ModelSIM .ini file (modelsim.ini at ModelSIM Altera installation directory)",
			"} else {",
			"        # Using non-OEM Version, compile all of the libraries",
			"        vlib lpm",
			"        vmap lpm lpm ",
			"        vcom -93 -work lpm $env(QUARTUS_ROOTDIR)/eda/sim_lib/220pack.vhd",
			"        vcom -93 -work lpm $env(QUARTUS_ROOTDIR)/eda/sim_lib/220model.vhd ",
			" ",
			"        vlib altera_mf",
			"        vmap altera_mf altera_mf",
			"        vcom -93 -work altera_mf $env(QUARTUS_ROOTDIR)/eda/sim_lib/altera_mf_components.vhd",
			"        vcom -93 -work altera_mf $env(QUARTUS_ROOTDIR)/eda/sim_lib/altera_mf.vhd",
			" ",
			"        vlib sgate",
			"        vmap sgate sgate",
			"        vcom -93 -work sgate $env(QUARTUS_ROOTDIR)/eda/sim_lib/sgate_pack.vhd",
			"        vcom -93 -work sgate $env(QUARTUS_ROOTDIR)/eda/sim_lib/sgate.vhd",
			" ",
			"}",
			" ",
			"# Create the work library",
			"vlib work",
			" ",
			"# Now compile the VHDL files one by one ",
			" ",
			"vcom -work work -93 ../../"+instanceName+".vho",
			"vcom -work work -93 ../model/*.vhd",
			"vcom -work work -93 *.vhd",
			" ",
			" ",
			"# Now run the simulation ",
			"vsim\\",
			"-novopt\\",
			"-t ps\\",
			"-GTB_RXFRAMES=\"0\"\\",
			"-GTB_MACINSERT_ADDR=\"false\"\\",
			"-GTB_PROMIS_ENA=\"true\"\\",
			"tb",
			" ",
			"set NumericStdNoWarnings 1",
			"set StdArithNoWarnings 1 ",
			"onbreak { resume } ",
			"do "+variationName+"_wave.do",
			"run -all",
			" "
	        };
		// Combines the VHDL compile steps with the two transceiver libraries and the PMA timing
		// options. Note that the transceiver files are compiled without the -93 flag.
		String[] sScriptVHDLPMA ={
				"global env ;",
				"if [regexp {ModelSim ALTERA} [vsim -version]] {",
				"        ;# Using OEM Version\ufffds ModelSIM .ini file (modelsim.ini at ModelSIM Altera installation directory)",
				"} else {",
				"        # Using non-OEM Version, compile all of the libraries",
				"        vlib lpm",
				"        vmap lpm lpm ",
				"        vcom -93 -work lpm $env(QUARTUS_ROOTDIR)/eda/sim_lib/220pack.vhd",
				"        vcom -93 -work lpm $env(QUARTUS_ROOTDIR)/eda/sim_lib/220model.vhd ",
				" ",
				"        vlib altera_mf",
				"        vmap altera_mf altera_mf",
				"        vcom -93 -work altera_mf $env(QUARTUS_ROOTDIR)/eda/sim_lib/altera_mf_components.vhd",
				"        vcom -93 -work altera_mf $env(QUARTUS_ROOTDIR)/eda/sim_lib/altera_mf.vhd",
				" ",
				"        vlib sgate",
				"        vmap sgate sgate",
				"        vcom -93 -work sgate $env(QUARTUS_ROOTDIR)/eda/sim_lib/sgate_pack.vhd",
				"        vcom -93 -work sgate $env(QUARTUS_ROOTDIR)/eda/sim_lib/sgate.vhd",
				" ",
				"        vlib stratixiigx_hssi",
				"        vmap stratixiigx_hssi stratixiigx_hssi",
				"        vcom -work stratixiigx_hssi $env(QUARTUS_ROOTDIR)/eda/sim_lib/stratixiigx_hssi_components.vhd",
				"        vcom -work stratixiigx_hssi $env(QUARTUS_ROOTDIR)/eda/sim_lib/stratixiigx_hssi_atoms.vhd",
				"",
				"        vlib stratixiv_hssi",
				"        vmap stratixiv_hssi stratixiv_hssi",
				"        vcom -work stratixiv_hssi $env(QUARTUS_ROOTDIR)/eda/sim_lib/stratixiv_hssi_components.vhd",
				"        vcom -work stratixiv_hssi $env(QUARTUS_ROOTDIR)/eda/sim_lib/stratixiv_hssi_atoms.vhd",
				"        ",
				" ",
				" ",
				"}",
				" ",
				"# Create the work library",
				"vlib work",
				" ",
				"# Now compile the VHDL files one by one ",
				" ",
				"vcom -work work -93 ../../"+instanceName+".vho",
				"vcom -work work -93 ../model/*.vhd",
				"vcom -work work -93 *.vhd",
				" ",
				"# Now run the simulation ",
				"vsim \\",
				"-novopt\\",	
	        	"+transport_int_delays \\",
	        	"+transport_path_delays \\",
	        	"+notimingchecks \\",
	        	"-t ps \\",
	        	"-GTB_RXFRAMES=\"0\"\\",
				"-GTB_MACINSERT_ADDR=\"false\"\\",
				"-GTB_PROMIS_ENA=\"true\"\\",
	        	"-noglitch \\",
	        	"-multisource_delay latest \\",
	        	"tb",
				" ",
				"set NumericStdNoWarnings 1",
				"set StdArithNoWarnings 1 ",
				"onbreak { resume } ",
				"do "+variationName+"_wave.do",
				"run -all",
				" "
		        };
		
		// The test ignores case, so "Verilog" or "VERILOG" also select the Verilog branches.
		if(sHDLType.equalsIgnoreCase("verilog")){
			if(sEnablePMA.equalsIgnoreCase("true")){
				sScript = sScriptVerilogPMA;
			}else{
			sScript = sScriptVerilog;
			}
		}else{
			// Only the exact text "true", in any letter case, picks the PMA variant; "1" or "yes"
			// fall through to the plain script.
			if((sEnablePMA.equalsIgnoreCase("true"))){
				sScript = sScriptVHDLPMA;
			}else{			
				sScript = sScriptVHDL;
			}
	
		}
	
			

		return sScript;

	}



}
