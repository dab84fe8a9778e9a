/*
 * Loads each lookup table once, when the class is first used, into static fields the rest of the
 * program reads. FreguesiasF1 and GenEspF1 are built from Freguesias and GenEsp, so they share
 * those rows but can hold a filter of their own.
 */
package fme;

class CTabelas {
	static CTabela NUTS_II = new CTabela("NUTS_II");
	static CTabela NUTS_III = new CTabela("NUTS_III");
	static CTabela Distritos = new CTabela("Distritos");
	static CTabela Concelhos = new CTabela("Concelhos");
	static CTabela Freguesias = new CTabela("freguesias");
	/**
	 * Static fields are set in declaration order, so Freguesias is already loaded at this point.
	 */
	static CTabela FreguesiasF1 = new CTabela(Freguesias);
	static CTabela Cae = new CTabela("Cae");
	static CTabela Iva = new CTabela("Iva");
	static CTabela UniExp = new CTabela("UniExp");
	static CTabela Tipo_Actividade = new CTabela("Tipo_Actividade");
	static CTabela GenEsp = new CTabela("GenEsp");
	static CTabela GenEspF1 = new CTabela(GenEsp);
	static CTabela DespAgr = new CTabela("DespAgr");
	static CTabela Rubricas1 = new CTabela("Rubricas1");
	static CTabela Componentes = new CTabela("Componentes");
	static CTabela Locais = new CTabela("Locais");
}
