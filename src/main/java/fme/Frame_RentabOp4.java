/*
 * Builds one form page made of four stacked panels. The first asks whether information is shared
 * with international entities, with Sim/Não boxes, an entity table and a Total/Parcial/Nulo grade.
 * The second holds a justification text; the third holds the number and universe of potential
 * recipients plus a justification; the fourth holds a text on the audience's interest. The
 * constructor builds every component lazily through its getters and adds the panels to a
 * null-layout content pane; positionPanels then restacks the panels by height, and
 * getPreferredSize reports their total extent. The Sim and Não listeners switch CBData.enti
 * between its edit modes and enable or disable the grade boxes through the overridden show and
 * hide, while validar_pg and clear_page work on the CBData stores.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_RentabOp4 extends DefaultFrame implements Pagina_Base {
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Stays null until positionPanels runs; it then holds the panels in top-to-bottom order, and
	 * getPreferredSize reads its last element to find the bottom edge.
	 */
	private Vector<JPanel> panels = null;
	/**
	 * Layout constants shared by positionPanels and getPreferredSize: the first panel starts 50 px
	 * down and 15 px from the left, and every panel is 640 px wide and 10 px below the previous
	 * one.
	 */
	private int top = 50;
	private int left = 15;
	private int gap = 10;
			
	private int width = 640;
	public boolean mostra_cae = true;
	public boolean mostra_pessoa = false;
	public boolean apagar = true;
	public String ambito = null;
	
	CBRegisto_Texto_3 CBData_Texto3 = null;
	CBRegisto_Texto_31 CBData_Texto31 = null;
	CBRegisto_Texto_4 CBData_Texto4 = null;
	String tag = "";
	private JPanel jPanel_Indicadores = null;
	private JScrollPane jScrollPane_Indicadores = null;
	private JTable_Tip jTable_Indicadores = null;
	
	private ButtonGroup escolhaGrupo2 = null;
	private JScrollPane jScrollPane_Enti= null;
	private JTable_Tip JTableTip_Enti = null;
	private JTable_Tip  jTable_RentabOp2= null;
	private JPanel  jPanel_MaoObra = null;
	private JScrollPane jScrollPane_MaoObra = null;
	private JTable_Tip jTable_RentabOp3 = null;
	private JLabel jLabel_MaoObra = null;
	
	private JPanel jPanel_Resumo4;
	private JLabel jLabel_BeneficioAmb1;
	private JLabel jLabel_BeneficioAmb;
	private JCheckBox jCheckBox_BeneficioAmbientalNao;
	private JCheckBox jCheckBox_BeneficioAmbientalSim;
	/**
	 * Never added to any panel; as the third member of escolhaGrupo, selecting it from outside
	 * deselects both Sim and Não, because a ButtonGroup allows only one selected member.
	 */
	public JCheckBox clearEscolha = new JCheckBox();
    /**
     * Works the same way for escolhaGrupo2: selecting it deselects Total, Parcial and Nulo without
     * showing any box of its own.
     */
    public JCheckBox clearEscolha12 = new JCheckBox();
	private JScrollPane jScrollPane_Just;
	private ButtonGroup jButtonGroup_BeneficioAmbiental;
	
	public JCheckBox jCheckBox_BeneficioAmbientalClear = new JCheckBox();
	private JTextArea jTextArea_Just;
	private JLabel jLabel_Beneficios = null;
	private JCheckBox jCheckBox_BeneficioAmbientalSim1 = null;
	private JCheckBox jCheckBox_BeneficioAmbientalSim11 = null;
	private JCheckBox jCheckBox_BeneficioAmbientalSim12 = null;
	private JCheckBox jCheckBox_BeneficioAmbientalSim13 = null;
	private JPanel jPanel_texto = null;
	private JPanel jPanel_Txt2 = null;
	private JPanel jPanel_Txt3 = null;
	private JPanel jPanel_Txt4 = null;
	private JLabel jLabel_Design2 = null;
	private JLabel jLabel_Uni = null;
	private JLabel jLabel_Num = null;
	private JLabel jLabel_Subdesign2 = null;
	private JScrollPane jScrollPane_Txt2 = null;
	private JTextArea jTextArea_Txt2 = null;
	private JScrollPane jScrollPane_Txt3 = null;
	private JTextArea jTextArea_Txt3 = null;
	private JScrollPane jScrollPane_Txt4 = null;
	private JTextArea jTextArea_Txt4 = null;
	private JPanel jPanel_Partilha = null;
	private JLabel jLabel_Pergunta = null;
	private JLabel jLabel_Just = null;
	private JCheckBox jCheckBox_Sim = null;
	private JCheckBox jCheckBox_Nao = null;
	private ButtonGroup escolhaGrupo = null;
	private JLabel jLabel_Entidades = null;
	public JLabel jLabel_Grau = null;
	private JCheckBox jCheckBox_Total = null;
	private JCheckBox jCheckBox_Parcial = null;
	private JCheckBox jCheckBox_Nulo = null;
	private JLabel jLabel_Partilha = null;
	public  JTextField jTextField_Num = null;
	public  JTextField jTextField_Uni = null;	
	
	/**
	 * This is the default constructor
	 */
	public Frame_RentabOp4() {
		super();
		// initialize must come first, because it creates and adds the panels whose heights
		// positionPanels uses to compute each vertical position.
		initialize();
		positionPanels();
	}
	
	/**
	 * Width is 15 + 640 + 15 = 670. Height is the last panel's bottom plus the gap; with the
	 * default heights, Txt4 starts at y 1181 and is 366 tall, so the height is 1181 + 366 + 10 =
	 * 1557. Before positionPanels has run, a fixed 670 x 100 is returned instead.
	 */
	public Dimension getPreferredSize(){
		if (panels!=null){
			return new Dimension(left+width+left, panels.elementAt(panels.size()-1).getY()+panels.elementAt(panels.size()-1).getHeight()+gap);
		}else{
			return new Dimension(670,100);
		}
	}
	public void tirar_titulo()
	{
		// Only hides the title label; the panels keep their offset of top = 50 below it.
		this.jLabel_PAG.setVisible(false);
	}
	/**
	 * Stacks the panels in order: Partilha, then justification text, then recipients (Txt3), then
	 * interest (Txt4). With heights 352, 314, 435 and 366, the y positions come out as 50, 412 (50
	 * + 352 + 10), 736 and 1181.
	 */
	public void positionPanels()
	{
		panels = new Vector<JPanel>();
		panels.add(getJPanel_Partilha());
		panels.add(getJPanel_texto());
		panels.add(getJPanel_Txt3());
		panels.add(getJPanel_Txt4	());
		// The getters return the cached instances already placed in the content pane, so setBounds
		// moves the visible panels. Only each panel's own height is kept; x, y and width are
		// replaced by left, the computed y and width.
		panels.elementAt(0).setBounds(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
		
		// Stack the remaining panels vertically below the previous one
		for( int i=1;i<panels.size();i++){
			panels.elementAt(i).setBounds(new Rectangle(left, 	panels.elementAt(i-1).getY()+panels.elementAt(i-1).getHeight()+gap, width, panels.elementAt(i).getHeight()));
		}
		
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(new Dimension(630,500));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout: every child appears only where its own setBounds places it, so any new
		// component needs explicit bounds.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Reads the title label that getJContentPane creates, so it has to follow
		// setContentPane(getJContentPane()); before that, jLabel_PAG has not been assigned by this
		// class.
		this.titulo=this.jLabel_PAG.getText();
		// hide is overridden below, so this call disables the Total, Parcial and Nulo boxes rather
		// than hiding the frame. They stay disabled until Sim is selected.
		this.hide();
	}

	/**
	 * Keeps only the tag; the params map is ignored.
	 */
	public void set_params(String _tag,HashMap params )
	{
		tag=_tag;
	}
	
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Created once; later calls return the same pane. The panels are added with the bounds set
		// in their own getters, and positionPanels replaces those bounds after initialize.
		if (jContentPane == null) {
			
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			// The leading spaces and tab indent the title inside its etched border.
			jLabel_PAG.setText("   \tPLANO DE AÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 1189));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Partilha(), null);
			jContentPane.add(getJPanel_texto(), null);
			jContentPane.add(getJPanel_Txt3(), null);
			jContentPane.add(getJPanel_Txt4(), null);
		}
		return jContentPane;
	}
	
	/**
	 * Fills the justification panel below its two-line heading label (y 7 to 37). It starts at y
	 * 48 and ends at y 305, inside that panel's 314 px height.
	 */
	private JScrollPane getJScrollPane_Just() {
		if (jScrollPane_Just == null) {
			jScrollPane_Just = new JScrollPane();
			jScrollPane_Just.setBounds(new Rectangle(10, 48, 615, 257));
			jScrollPane_Just.setBorder(BorderFactory.createLineBorder(Color.black))
			;
			jScrollPane_Just.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Just.setViewportView(getJTextArea_Just());
		}
		return jScrollPane_Just;
	}
	

	private ButtonGroup getJButtonGroup_BeneficioAmbiental() {
		if (jButtonGroup_BeneficioAmbiental == null) {
			jButtonGroup_BeneficioAmbiental = new ButtonGroup();
			jButtonGroup_BeneficioAmbiental.add(jCheckBox_BeneficioAmbientalSim);
			jButtonGroup_BeneficioAmbiental.add(jCheckBox_BeneficioAmbientalNao);
			jButtonGroup_BeneficioAmbiental.add(jCheckBox_BeneficioAmbientalClear);
		}
		return jButtonGroup_BeneficioAmbiental;
	}
	/**
	 * Makes Sim and Não mutually exclusive and adds the hidden clearEscolha as a third state.
	 * getJPanel_Partilha builds this group, and the getters create any button that does not exist
	 * yet.
	 */
	public ButtonGroup getButtongroup() {
		if (escolhaGrupo == null) {
			escolhaGrupo = new ButtonGroup();
			escolhaGrupo.add(getJCheckBox_Sim());
			escolhaGrupo.add(getJCheckBox_Nao());
			escolhaGrupo.add(clearEscolha);
		}
		return escolhaGrupo;
	}
	

	/**
	 * Groups the three grade boxes with the hidden clearEscolha12, so at most one grade can be
	 * selected and all three can be cleared together.
	 */
	public ButtonGroup getButtongroup2() {
			if (escolhaGrupo2 == null) {
				escolhaGrupo2 = new ButtonGroup();
				escolhaGrupo2.add(getJCheckBox_Total());
				escolhaGrupo2.add(getJCheckBox_Parcial());
				escolhaGrupo2.add(getJCheckBox_Nulo());
				escolhaGrupo2.add(clearEscolha12);
			}
			return escolhaGrupo2;
		}
	
	
	
	/**
	 * This method initializes jTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Just() {
		if (jTextArea_Just == null) {
			jTextArea_Just = new JTextArea();
			jTextArea_Just.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Just.setLineWrap(true);
			jTextArea_Just.setWrapStyleWord(true);
			jTextArea_Just.setFont(fmeFrame.letra);
		}
		return jTextArea_Just;
	}
	
	/**
	 * Empties the CBData stores that hold this page's data. The Sim/Não and grade selections are
	 * not changed by this method itself.
	 */
	public void clear_page() {
		CBData.Texto3.clear();
		CBData.enti.clear();
		CBData.part.clear();

	}
		
	
	@Override
	int largura_impressao() {
		return jPanel_Partilha.getWidth();
	}
	public CHValid_Grp validar_pg() {
		// The result group is labelled with the caption that fmeFrame.Paginas returns at the time
		// of the call.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption());

		// With no braces, only the entity validation depends on Sim being selected; the part,
		// Texto31 and Texto4 validations below always run.
		if (this.jCheckBox_Sim.isSelected()==true)
		grp.add_grp(CBData.enti.validar(null));
		grp.add_grp(CBData.part.validar(null));
		// The title strings passed here repeat the headings shown on the Txt3 and Txt4 panels.
		grp.add_grp(CBData_Texto31.validar(null,"Destinatários Potenciais dos Resultados do Desenvolvimento" ));
		grp.add_grp(CBData_Texto4.validar(null,"Interesse da Informação para o Público-Alvo"));
		
		return grp;
	}
	public int print(Graphics g, PageFormat pf,
			int pageIndex) throws PrinterException {
		// Hands the graphics, page format and page index straight to the inherited print_handler
		// and returns its page status unchanged.
		return print_handler.print(g, pf, pageIndex);
	}

	private JPanel getJPanel_MaoObra() {
		if (jPanel_MaoObra == null) {
			jLabel_MaoObra = new JLabel();
			jLabel_MaoObra.setBounds(new Rectangle(15, 4, 295, 18));
			jLabel_MaoObra.setText("Mão de obra utilizada no Investimento ( em dias)");
			jPanel_MaoObra = new JPanel();
			jPanel_MaoObra.setLayout(null);
			jPanel_MaoObra.setName("RentabOp2_Quadro");
			jPanel_MaoObra.setBorder(BorderFactory.createEtchedBorder());
			jPanel_MaoObra.add(getJScrollPane_MaoObra(), null);
			jPanel_MaoObra.add(jLabel_MaoObra, null);
		}
		return jPanel_MaoObra;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_MaoObra() {
		if (jScrollPane_MaoObra == null) {
			jScrollPane_MaoObra = new JScrollPane();
			jScrollPane_MaoObra.setBounds(new Rectangle(14, 29, 619, 84));
			jScrollPane_MaoObra.setBorder(BorderFactory.createEtchedBorder());
			jScrollPane_MaoObra.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_MaoObra.setViewportView(getjTable_RentabOp3());
			jScrollPane_MaoObra.setName("MaoObra_ScrollPane");
		}
		return jScrollPane_MaoObra;
	}

	/**
	 * This method initializes jTable_RentabOp3
	 * 
	 * @return fme.JTable_Tip
	 */
	public JTable_Tip getjTable_RentabOp3() {
		if (jTable_RentabOp3 == null) {
			jTable_RentabOp3 = new JTable_Tip(40);
			jTable_RentabOp3.setName("MaoObra_Tabela");
			jTable_RentabOp3.setRowHeight(18);
		}
		return jTable_RentabOp3;
	}
	/**
	 * This method initializes jCheckBoxBeneficioAmbientalSim1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_BeneficioAmbientalSim1() {
		// Created disabled, with its text to the left of the box. Nothing in this class enables
		// it; the three other Beneficio boxes below follow the same pattern.
		if (jCheckBox_BeneficioAmbientalSim1 == null) {
			jCheckBox_BeneficioAmbientalSim1 = new JCheckBox();
			jCheckBox_BeneficioAmbientalSim1.setBounds(new Rectangle(22, 88, 56, 17));
			jCheckBox_BeneficioAmbientalSim1.setEnabled(false);
			jCheckBox_BeneficioAmbientalSim1.setFont(fmeFrame.letra);
			jCheckBox_BeneficioAmbientalSim1.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_BeneficioAmbientalSim1.setText("Água");
		}
		return jCheckBox_BeneficioAmbientalSim1;
	}
	/**
	 * This method initializes jCheckBoxBeneficioAmbientalSim11	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_BeneficioAmbientalSim11() {
		if (jCheckBox_BeneficioAmbientalSim11 == null) {
			jCheckBox_BeneficioAmbientalSim11 = new JCheckBox();
			jCheckBox_BeneficioAmbientalSim11.setBounds(new Rectangle(23, 112, 58, 17));
			jCheckBox_BeneficioAmbientalSim11.setFont(fmeFrame.letra);
			jCheckBox_BeneficioAmbientalSim11.setEnabled(false);
			jCheckBox_BeneficioAmbientalSim11.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_BeneficioAmbientalSim11.setText("Solos");
		}
		return jCheckBox_BeneficioAmbientalSim11;
	}
	/**
	 * This method initializes jCheckBoxBeneficioAmbientalSim12	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_BeneficioAmbientalSim12() {
		if (jCheckBox_BeneficioAmbientalSim12 == null) {
			jCheckBox_BeneficioAmbientalSim12 = new JCheckBox();
			jCheckBox_BeneficioAmbientalSim12.setBounds(new Rectangle(116, 88, 99, 17));
			jCheckBox_BeneficioAmbientalSim12.setFont(fmeFrame.letra);
			jCheckBox_BeneficioAmbientalSim12.setEnabled(false);
			jCheckBox_BeneficioAmbientalSim12.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_BeneficioAmbientalSim12.setText("Eco-eficiência");
		}
		return jCheckBox_BeneficioAmbientalSim12;
	}
	/**
	 * This method initializes jCheckBoxBeneficioAmbientalSim13	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_BeneficioAmbientalSim13() {
		if (jCheckBox_BeneficioAmbientalSim13 == null) {
			jCheckBox_BeneficioAmbientalSim13 = new JCheckBox();
			jCheckBox_BeneficioAmbientalSim13.setBounds(new Rectangle(116, 112, 99, 17));
			jCheckBox_BeneficioAmbientalSim13.setFont(fmeFrame.letra);
			jCheckBox_BeneficioAmbientalSim13.setEnabled(false);
			jCheckBox_BeneficioAmbientalSim13.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_BeneficioAmbientalSim13.setText("Biodiversidade");
		}
		return jCheckBox_BeneficioAmbientalSim13;
	}
	/**
	 * This method initializes jPanel_texto	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_texto() {
		// Its 314 px height is what positionPanels keeps; the x, y and width set here are replaced
		// when the panels are stacked.
		if (jPanel_texto == null) {
			jLabel_Just = new JLabel();
			jLabel_Just.setBounds(new Rectangle(10, 7, 609, 30));
			// The <html> prefix lets the long heading wrap onto a second line within the label's
			// 30 px height.
			jLabel_Just.setText("<html>Justificação da necessidade de partilha de informação, da escolha das entidades internacionais e do grau de partilha de informação");
			jLabel_Just.setFont(fmeFrame.letra);
			jPanel_texto = new JPanel();
			jPanel_texto.setName("txt_texto");
			jPanel_texto.setLayout(null);
			jPanel_texto.setBorder(fmeFrame.bordo_gravado);
			jPanel_texto.setBounds(new Rectangle(9, 165, 635, 314));
			jPanel_texto.add(getJScrollPane_Just(), null);
			jPanel_texto.add(jLabel_Just, null);
		}
		return jPanel_texto;
	}

	/**
	 * This method initializes jPanel_Txt2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Txt2() {
		if (jPanel_Txt2 == null) {
			jLabel_Subdesign2 = new JLabel();
			jLabel_Subdesign2.setBounds(new Rectangle(24, 33, 600, 18));
			jLabel_Subdesign2.setText("Descrição do impacte gerado pela operação ao longo do tempo");
			jLabel_Subdesign2.setFont(fmeFrame.letra);
			jLabel_Design2 = new JLabel();
			jLabel_Design2.setBounds(new Rectangle(12, 10, 613, 18));
			jLabel_Design2.setText("Impacte Gerado pela Operação");
			jLabel_Design2.setFont(fmeFrame.letra_titulo);
			jPanel_Txt2 = new JPanel();
			jPanel_Txt2.setLayout(null);
			jPanel_Txt2.setBounds(new Rectangle(10, 475, 634, 366));
			jPanel_Txt2.setName("txt_texto");
			jPanel_Txt2.setBorder(fmeFrame.bordo_gravado);
			jPanel_Txt2.add(jLabel_Design2, null);
			jPanel_Txt2.add(jLabel_Subdesign2, null);
			jPanel_Txt2.add(getJScrollPane_Txt2(), null);
		}
		return jPanel_Txt2;
	}

	/**
	 * This method initializes jScrollPane_Txt2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane_Txt2() {
		if (jScrollPane_Txt2 == null) {
			jScrollPane_Txt2 = new JScrollPane();
			jScrollPane_Txt2.setBounds(new Rectangle(15, 56, 610, 300));
			jScrollPane_Txt2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt2.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Txt2.setViewportView(getJTextArea_Txt2());
			jScrollPane_Txt2.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_Txt2;
	}

	/**
	 * This method initializes jTextArea_Txt2	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Txt2() {
		if (jTextArea_Txt2 == null) {
			jTextArea_Txt2 = new JTextArea();
			jTextArea_Txt2.setFont(fmeFrame.letra);
			jTextArea_Txt2.setLineWrap(true);
			jTextArea_Txt2.setWrapStyleWord(true);
			jTextArea_Txt2.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt2;
	}
	/**
	 * This method initializes jPanel_Txt3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Txt3() {
		// Assigns new labels to the shared jLabel_Subdesign2 and jLabel_Design2 fields.
		// getJPanel_Txt4 runs later in getJContentPane and assigns them again, so after
		// construction those fields point at the Txt4 labels while this panel keeps its own.
		if (jPanel_Txt3 == null) {
			jLabel_Subdesign2 = new JLabel();
			jLabel_Subdesign2.setBounds(new Rectangle(24, 105, 600, 18));
			jLabel_Subdesign2.setText("Justificação para os valores apresentados e identificação dos destinatários potenciais.");
			jLabel_Subdesign2.setFont(fmeFrame.letra);
			jLabel_Design2 = new JLabel();
			jLabel_Design2.setBounds(new Rectangle(12, 10, 613, 18));
			jLabel_Design2.setText("Destinatários Potenciais dos Resultados do Desenvolvimento");
			jLabel_Design2.setFont(fmeFrame.letra_titulo);
			jLabel_Num = new JLabel();
			jLabel_Num.setBounds(new Rectangle(24, 37, 600, 18));
			jLabel_Num.setText("Número de Destinatários Potenciais");
			jLabel_Num.setFont(fmeFrame.letra);
			jLabel_Uni = new JLabel();
			jLabel_Uni.setBounds(new Rectangle(24, 67, 600, 18));
			jLabel_Uni.setText("Universo de Destinatários Potenciais");
			jLabel_Uni.setFont(fmeFrame.letra);
			jPanel_Txt3 = new JPanel();
			jPanel_Txt3.setLayout(null);
			// Only the 435 px height survives positionPanels. It covers the scroll pane, which
			// ends at y 425 (125 + 300), plus a 10 px margin.
			jPanel_Txt3.setBounds(new Rectangle(10, 475, 634, 435));
			jPanel_Txt3.setName("txt_texto");
			jPanel_Txt3.setBorder(fmeFrame.bordo_gravado);
			jPanel_Txt3.add(jLabel_Num, null);
			jPanel_Txt3.add(jLabel_Uni, null);
			// The two text fields sit at x 220, on the same rows as the Número (y 37) and Universo
			// (y 67) labels.
			jPanel_Txt3.add(getJTextField_Num(), null);
			jPanel_Txt3.add(getJTextField_Uni(), null);
			jPanel_Txt3.add(jLabel_Design2, null);
			jPanel_Txt3.add(jLabel_Subdesign2, null);
			jPanel_Txt3.add(getJScrollPane_Txt3(), null);
		}
		return jPanel_Txt3;
	}

	/**
	 * This method initializes jScrollPane_Txt3	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane_Txt3() {
		if (jScrollPane_Txt3 == null) {
			jScrollPane_Txt3 = new JScrollPane();
			// Starts at y 125, just below the justification label at y 105, so it is lower than
			// the scroll panes in the other text panels.
			jScrollPane_Txt3.setBounds(new Rectangle(15, 125, 610, 300));
			jScrollPane_Txt3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt3.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Txt3.setViewportView(getJTextArea_Txt3());
			jScrollPane_Txt3.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_Txt3;
	}

	/**
	 * This method initializes jTextArea_Txt3	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Txt3() {
		if (jTextArea_Txt3 == null) {
			jTextArea_Txt3 = new JTextArea();
			jTextArea_Txt3.setFont(fmeFrame.letra);
			jTextArea_Txt3.setLineWrap(true);
			jTextArea_Txt3.setWrapStyleWord(true);
			jTextArea_Txt3.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt3;
	}
	/**
	 * This method initializes jPanel_Txt4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Txt4() {
		// Reassigns the shared heading label fields once more. Because this getter runs last in
		// getJContentPane, those fields end up referring to this panel's labels.
		if (jPanel_Txt4 == null) {
			jLabel_Subdesign2 = new JLabel();
			jLabel_Subdesign2.setBounds(new Rectangle(24, 33, 600, 18));
			jLabel_Subdesign2.setText("Descrição do interesse manifestado pelos destinatários potenciais em adquirir informação veiculado pela Rede.");
			jLabel_Subdesign2.setFont(fmeFrame.letra);
			jLabel_Design2 = new JLabel();
			jLabel_Design2.setBounds(new Rectangle(12, 10, 613, 18));
			jLabel_Design2.setText("Interesse da Informação para o Público-Alvo");
			jLabel_Design2.setFont(fmeFrame.letra_titulo);
			jPanel_Txt4 = new JPanel();
			jPanel_Txt4.setLayout(null);
			// Only the 366 px height is kept when the panels are stacked. It covers the scroll
			// pane, which ends at y 356 (56 + 300).
			jPanel_Txt4.setBounds(new Rectangle(10, 475, 634, 366));
			jPanel_Txt4.setName("txt_texto");
			jPanel_Txt4.setBorder(fmeFrame.bordo_gravado);
			jPanel_Txt4.add(jLabel_Design2, null);
			jPanel_Txt4.add(jLabel_Subdesign2, null);
			jPanel_Txt4.add(getJScrollPane_Txt4(), null);
		}
		return jPanel_Txt4;
	}

	/**
	 * This method initializes jScrollPane_Txt4	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane_Txt4() {
		if (jScrollPane_Txt4 == null) {
			jScrollPane_Txt4 = new JScrollPane();
			jScrollPane_Txt4.setBounds(new Rectangle(15, 56, 610, 300));
			jScrollPane_Txt4.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt4.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Txt4.setViewportView(getJTextArea_Txt4());
			jScrollPane_Txt4.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_Txt4;
	}

	/**
	 * This method initializes jTextArea_Txt4
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Txt4() {
		if (jTextArea_Txt4 == null) {
			jTextArea_Txt4 = new JTextArea();
			jTextArea_Txt4.setFont(fmeFrame.letra);
			jTextArea_Txt4.setLineWrap(true);
			jTextArea_Txt4.setWrapStyleWord(true);
			jTextArea_Txt4.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt4;
	}

	/**
	 * This method initializes jScrollPane_Enti	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Enti() {
		// Placed between the follow-up question label (y 105) and the grade label (y 292),
		// spanning y 130 to 280. The Não listener disables it.
		if (jScrollPane_Enti == null) {
			jScrollPane_Enti = new JScrollPane();
			jScrollPane_Enti.setBounds(new Rectangle(13, 130, 543, 150));
			jScrollPane_Enti.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Enti.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Enti.setViewportView(getJTableTip_Enti());
			jScrollPane_Enti.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_Enti;
	}

	/**
	 * This method initializes JTableTip_Enti	
	 * 	
	 * @return fme.JTable_Tip	
	 */
	public JTable_Tip getJTableTip_Enti() {
		if (JTableTip_Enti == null) {
			JTableTip_Enti = new JTable_Tip(40);
			// Uses the same 18 px row height as the RentabOp3 table.
			JTableTip_Enti.setRowHeight(18);
		}
		return JTableTip_Enti;
	}
	/**
	 * This method initializes jPanel_Partilha	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Partilha() {
		// Lays the content out top to bottom: title at y 10, question at y 39, Sim/Não at y 73,
		// follow-up label at y 105, entity table at y 130 to 280, grade label at y 292 and grade
		// boxes at y 323, all inside a 352 px height.
		if (jPanel_Partilha == null) {
			jLabel_Partilha = new JLabel();
			jLabel_Partilha.setBounds(new Rectangle(11, 10, 439, 19));
			jLabel_Partilha.setText("Partilha de Informação");
			jLabel_Partilha.setFont(fmeFrame.letra_titulo);
			jLabel_Grau = new JLabel();
			jLabel_Grau.setBounds(new Rectangle(14, 292, 566, 20));
			jLabel_Grau.setText("Grau de partilha da informação, face aos objetivos da rede");
			jLabel_Grau.setFont(fmeFrame.letra);
			jLabel_Entidades = new JLabel();
			jLabel_Entidades.setBounds(new Rectangle(13, 105, 484, 18));
			jLabel_Entidades.setText("Se sim, com que entidades internacionais?");
			jLabel_Entidades.setFont(fmeFrame.letra);
			jLabel_Pergunta = new JLabel();
			jLabel_Pergunta.setBounds(new Rectangle(9, 39, 479, 19));
			jLabel_Pergunta.setText("Está assegurada a partilha de informação com entidades internacionais?");
			jLabel_Pergunta.setFont(fmeFrame.letra);
			jPanel_Partilha = new JPanel();
			jPanel_Partilha.setLayout(null);
			jPanel_Partilha.setBounds(new Rectangle(11, 491, 631, 352));
			jPanel_Partilha.setBorder(fmeFrame.bordo_gravado);
			jPanel_Partilha.add(jLabel_Pergunta, null);
			jPanel_Partilha.add(getJCheckBox_Sim(), null);
			jPanel_Partilha.add(getJCheckBox_Nao(), null);
			jPanel_Partilha.add(jLabel_Entidades, null);
			jPanel_Partilha.add(getJScrollPane_Enti());
			jPanel_Partilha.add(jLabel_Grau, null);
			jPanel_Partilha.add(getJCheckBox_Total(), null);
			jPanel_Partilha.add(getJCheckBox_Parcial(), null);
			jPanel_Partilha.add(getJCheckBox_Nulo(), null);
			jPanel_Partilha.add(jLabel_Partilha, null);
			// Builds both groups once their buttons are on the panel, so the choices are mutually
			// exclusive from the first display. Each group getter creates missing buttons itself,
			// so the order of these two calls does not matter.
			getButtongroup2();
			getButtongroup();
		}
		return jPanel_Partilha;
	}
	/**
	 * This method initializes jCheckBox_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Sim() {
		if (jCheckBox_Sim == null) {
			jCheckBox_Sim = new JCheckBox();
			jCheckBox_Sim.setText("Sim");
			jCheckBox_Sim.setBounds(new Rectangle(30, 73, 54, 21));
			// Fires on both select and deselect. Choosing Não deselects Sim through escolhaGrupo,
			// which reaches the else branch: CBData.enti.setedit() runs and the grade boxes are
			// disabled.
			jCheckBox_Sim.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (jCheckBox_Sim.isSelected()){
						CBData.enti.Nsetedit();
						// Calls the show and hide overrides below, which only toggle the three
						// grade boxes.
						show();
					}else{
						CBData.enti.setedit();
						hide();
					}
				}
			});
		}
		return jCheckBox_Sim;
	}

	/**
	 * This method initializes jCheckBox_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Nao() {
		if (jCheckBox_Nao == null) {
			jCheckBox_Nao = new JCheckBox();
			jCheckBox_Nao.setBounds(new Rectangle(91, 73, 64, 20));
			jCheckBox_Nao.setText("Não");
			// Both branches call CBData.enti.setedit(); selecting Não also disables the entity
			// scroll pane. Because the group deselects Sim at the same moment, Sim's listener also
			// runs setedit and hide.
			jCheckBox_Nao.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (jCheckBox_Nao.isSelected()){
						getJScrollPane_Enti().setEnabled(false);
					
						CBData.enti.setedit();
					
					}
					else{
						CBData.enti.setedit();
					}
					
					
				}
			});
		}
		return jCheckBox_Nao;
	}
	/**
	 * This method initializes jCheckBox_Total	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Total() {
		// The three grade boxes share one row at y 323, at x 14, 103 and 202. Only show and hide
		// change whether they are enabled.
		if (jCheckBox_Total == null) {
			jCheckBox_Total = new JCheckBox();
			jCheckBox_Total.setBounds(new Rectangle(14, 323, 83, 21));
			jCheckBox_Total.setText("Total");
		}
		return jCheckBox_Total;
	}

	/**
	 * This method initializes jCheckBox_Parcial	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Parcial() {
		if (jCheckBox_Parcial == null) {
			jCheckBox_Parcial = new JCheckBox();
			jCheckBox_Parcial.setBounds(new Rectangle(103, 323, 83, 21));
			jCheckBox_Parcial.setText("Parcial");
			
		}
		return jCheckBox_Parcial;
	}
	/**
	 * This method initializes jCheckBox_Nulo	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Nulo() {
		if (jCheckBox_Nulo == null) {
			jCheckBox_Nulo = new JCheckBox();
			jCheckBox_Nulo.setBounds(new Rectangle(202, 323, 83, 21));
			jCheckBox_Nulo.setText("Nulo");
			
		}
		return jCheckBox_Nulo;
	}
	@Override
	public void hide() {
		getJCheckBox_Total().setEnabled(false);
		getJCheckBox_Parcial().setEnabled(false);
		getJCheckBox_Nulo().setEnabled(false);
	}
	@Override
	public void show() {
		getJCheckBox_Total().setEnabled(true);
		getJCheckBox_Parcial().setEnabled(true);
		getJCheckBox_Nulo().setEnabled(true);
		
		
	}
	/**
	 * This method initializes jTextField_Num	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Num() {
		// Public as both field and getter. The box is 100 x 17 with a black line border, beside
		// the Número label in the recipients panel.
		if (jTextField_Num == null) {
			jTextField_Num = new JTextField();
			jTextField_Num.setBounds(new Rectangle(220, 37, 100, 17));
			jTextField_Num.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_Num;
	}
	/**
	 * This method initializes jTextField_Uni	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Uni() {
		// Same size and border as the Número field, one row lower at y 67, beside the Universo
		// label.
		if (jTextField_Uni == null) {
			jTextField_Uni = new JTextField();
			jTextField_Uni.setBounds(new Rectangle(220, 67, 100, 17));
			jTextField_Uni.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_Uni;
	}
}
