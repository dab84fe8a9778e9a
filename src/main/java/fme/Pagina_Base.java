/*
 * Operations each page offers: validate its data into a message group, print, and clear.
 */
package fme;

interface Pagina_Base {
	CHValid_Grp validar_pg();
	void print_page();
	void clear_page();
}
